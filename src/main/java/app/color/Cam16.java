/*
 * Converts colors to and from the CAM16 appearance model under ViewingConditions. fromInt takes an
 * ARGB int through linearized sRGB, XYZ and CAM16 RGB, applies the rgbD adaptation and the
 * fl-dependent compression, and derives hue, chroma, lightness and the uniform coordinates J*, a*
 * and b*. fromJch fills the same fields straight from J, C and h. toXyz runs the compression and
 * matrices backwards from hue, chroma and lightness and passes the XYZ result to
 * ColorConverter.xyzToColor. Matrices come from ColorMath, and instances hold only final fields.
 */
package app.color;

import static java.lang.Math.PI;
import static java.lang.Math.abs;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.log;
import static java.lang.Math.max;
import static java.lang.Math.pow;
import static java.lang.Math.signum;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

import android.graphics.Color;

import graphics.ColorConverter;

import navigation.ColorMath;

public final class Cam16 {

  /**
   * Hue angle in degrees; fromInt keeps it in [0, 360), while fromJch stores the given h
   * unchanged.
   */
  public final float hue;
  public final float chroma;
  public final float lightness;

  /**
   * These three are the uniform coordinates: J* = 1.7J / (0.007J + 1), and a*, b* are the
   * log-compressed colorfulness M* projected onto the hue angle.
   */
  public final float lightnessPrime;
  public final float aStar;
  public final float bStar;

  public Cam16(final float hue, final float chroma, final float lightness,
      final float lightnessPrime, final float aStar, final float bStar) {
    this.hue = hue;
    this.chroma = chroma;
    this.lightness = lightness;
    this.lightnessPrime = lightnessPrime;
    this.aStar = aStar;
    this.bStar = bStar;
  }

  /**
   * Always uses the default viewing conditions, and reads only red, green and blue, so the alpha
   * channel of argb has no effect.
   */
  public static Cam16 fromInt(int argb) {
    final ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
    final float redL = ColorMath.linearized(Color.red(argb));
    final float greenL = ColorMath.linearized(Color.green(argb));
    final float blueL = ColorMath.linearized(Color.blue(argb));

    final float[][] matrix = ColorMath.SRGB_TO_XYZ;
    // Each matrix row dotted with the linear RGB gives one XYZ component; the CAM16 RGB step below
    // uses the same row-times-column pattern.
    final float x = redL * matrix[0][0] + greenL * matrix[0][1] + blueL * matrix[0][2];
    final float y = redL * matrix[1][0] + greenL * matrix[1][1] + blueL * matrix[1][2];
    final float z = redL * matrix[2][0] + greenL * matrix[2][1] + blueL * matrix[2][2];

    final float[][] matrix_ = ColorMath.XYZ_TO_CAM16RGB;
    final float rTransformed =
        x * matrix_[0][0] + y * matrix_[0][1] + z * matrix_[0][2];
    final float gTransformed =
        x * matrix_[1][0] + y * matrix_[1][1] + z * matrix_[1][2];
    final float bTransformed =
        x * matrix_[2][0] + y * matrix_[2][1] + z * matrix_[2][2];

    final float[] rgbNFactors = viewingConditions.rgbD;
    final float rFactor = rgbNFactors[0] * rTransformed;
    final float gFactor = rgbNFactors[1] * gTransformed;
    final float bFactor = rgbNFactors[2] * bTransformed;

    // The power is taken of the magnitude and signum restores the sign on the next lines, because
    // Math.pow of a negative base with exponent 0.42 returns NaN.
    final float rF_ =
        (float) pow(abs(rFactor) * viewingConditions.fl / 100.0, 0.42);
    final float gF_ =
        (float) pow(abs(gFactor) * viewingConditions.fl / 100.0, 0.42);
    final float bF_ =
        (float) pow(abs(bFactor) * viewingConditions.fl / 100.0, 0.42);

    // Hyperbolic compression: an rF_ of 27.13 maps to 400 * 0.5 = 200, and results approach ±400
    // as the input grows.
    final float rA = signum(rFactor) * 400.0f * rF_ / (rF_ + 27.13f);
    final float gA = signum(gFactor) * 400.0f * gF_ / (gF_ + 27.13f);
    final float bA = signum(bFactor) * 400.0f * bF_ / (bF_ + 27.13f);

    // a and b are the opponent components that set the hue; u feeds the colorfulness denominator
    // and p2 the achromatic response.
    final float a = (float) (rA * 11.0 + gA * -12.0 + bA) / 11.0f;
    final float b = (float) (rA + gA - bA * 2.0) / 9.0f;
    final float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
    final float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;
    final float atan2 = (float) atan2(b, a);
    final float atanDegrees = atan2 * 180.0f / 3.1415927f;
    // Folds the atan2 angle into [0, 360); for example b = -1 and a = 0 give -90 degrees, which
    // becomes 270.
    final float hue =
        atanDegrees < 0.0f
            ? atanDegrees + 360.0f
            : atanDegrees >= 360.0f
            ? atanDegrees - 360.0f
            : atanDegrees;
    final float hueRadians = hue * 3.1415927f / 180.0f;
    // The achromatic response is divided by the white's response aw, so a color whose ac equals aw
    // gives p1 = 1 and J = 100.
    final float ac =
        p2 * viewingConditions.nbb;
    final float p1 = ac / viewingConditions.aw;
    final float j =
        100.0f
            * (float) pow(p1, (double) (viewingConditions.z * viewingConditions.c));
    sqrt(j / 100.0f);
    // Hues below 20.14 degrees are moved up by 360 before the eccentricity term, so hue 10 is
    // evaluated as 370.
    final float hueprime = hue < 20.14 ? hue + 360.0f : hue;
    final float eHue = 0.25f * (float) (cos(hueprime * PI / 180.0 + 2.0) + 3.8);
    final float p3 = 3846.1538f * eHue * viewingConditions.nc * viewingConditions.ncb;
    // t grows with the opponent magnitude sqrt(a² + b²) relative to u + 0.305.
    final float t = p3 * (float) sqrt(b * b + a * a) / (u + 0.305f);
    final float alpha = (float) pow(t, 0.9) * (float) pow(1.64 - pow(0.29, viewingConditions.n), 0.73);
    // Chroma is alpha scaled by sqrt(J/100), and colorfulness M is chroma scaled by flRoot.
    final float c = alpha * (float) sqrt(j / 100.0);
    final float m = c * viewingConditions.flRoot;
    sqrt((alpha * viewingConditions.c) / (viewingConditions.aw + 4.0f));
    final float jstar = 1.7f * j / (0.007f * j + 1.0f);
    // M* = ln(1 + 0.0228 M) / 0.0228, with the division written as a multiply by 43.85965.
    final float mstar = (float) log(m * 0.0228f + 1.0f) * 43.85965f;
    // A color with M = 0 gets a* = b* = 0 whatever its hue.
    final float astar = mstar * (float) cos(hueRadians);
    final float bstar = mstar * (float) sin(hueRadians);

    return new Cam16(hue, c, j, jstar, astar, bstar);
  }

  /**
   * Builds a Cam16 from lightness J, chroma C and hue h in degrees with the default viewing
   * conditions, computing J*, a* and b* by the same formulas as fromInt.
   */
  public static Cam16 fromJch(float j, float c, float h) {
    final ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
    sqrt(j / 100.0);
    final float m = c * viewingConditions.flRoot;
    final float alpha = c / (float) sqrt(j / 100.0);
    sqrt(alpha * viewingConditions.c / (viewingConditions.aw + 4.0f));
    final float jstar = 1.7f * j / (0.007f * j + 1.0f);

    final float Mstar = (float) log(m * 0.0228 + 1.0) * 43.85965f;
    final float hueRadians = h * 3.1415927f / 180.0f;
    final float astar = Mstar * (float) cos(hueRadians);
    final float bstar = Mstar * (float) sin(hueRadians);

    return new Cam16(h, c, j, jstar, astar, bstar);
  }

  /**
   * Reverses fromInt's steps with the given viewing conditions: hue, chroma and lightness are
   * turned back into opponent components, decompressed, un-adapted and mapped to XYZ.
   */
  public final int toXyz(ViewingConditions viewingConditions) {
    // Zero chroma or lightness forces alpha to 0, which avoids dividing by sqrt(0) and makes t and
    // the opponent components zero.
    final float alpha =
        chroma == 0.0f || lightness == 0.0f ? 0.0f : chroma / (float) sqrt(lightness / 100.0);

    final float t =
        (float) pow(
            alpha
                / pow(1.64 - pow(0.29, viewingConditions.n), 0.73),
            1.0 / 0.9);
    final float hueRadians = hue * 3.1415927f / 180.0f;

    final float eHue =
        0.25f * (float) (cos(hueRadians + 2.0) + 3.8);
    // Undoes J = 100 * p1^(c*z), so ac here is fromInt's p1, p2 recovers fromInt's ac and u
    // recovers fromInt's p2.
    final float ac =
        (float)
            pow(lightness / 100.0, 1.0 / viewingConditions.c / viewingConditions.z);
    final float p1 = eHue * 3846.1538f * viewingConditions.nc * viewingConditions.ncb;
    final float p2 = viewingConditions.aw * ac;
    final float u = p2 / viewingConditions.nbb;
    final float hsin = (float) sin(hueRadians);
    final float hcos = (float) cos(hueRadians);
    // gamma is the opponent magnitude solved from t, the hue and u; the next two lines split it
    // into a and b by the hue's cosine and sine.
    final float gamma =
        23.0f * (u + 0.305f) * t / (23.0f * p1 + 11.0f * t * hcos + 108.0f * t * hsin);
    final float a = gamma * hcos;
    final float b = gamma * hsin;
    // These rows invert the a, b and p2 combinations to recover the three compressed channel
    // responses.
    final float rA = (460.0f * u + 451.0f * a + 288.0f * b) / 1403.0f;
    final float gA = (460.0f * u - 891.0f * a - 261.0f * b) / 1403.0f;
    final float bA = (460.0f * u - 220.0f * a - 6300.0f * b) / 1403.0f;

    // Inverse of the hyperbolic compression; max(0, ...) turns a negative ratio, as when |rA|
    // exceeds 400, into 0 so pow never gets a negative base. For example rA = 200 gives 27.13 *
    // 200 / 200 = 27.13.
    final float rCBase = (float) max(0.0, 27.13 * abs(rA) / (400.0 - abs(rA)));
    final float rC = signum(rA) * (100.0f / viewingConditions.fl) * (float) pow(rCBase, 1.0 / 0.42);
    final float gCBase = (float) max(0.0, 27.13 * abs(gA) / (400.0 - abs(gA)));
    final float gC = signum(gA) * (100.0f / viewingConditions.fl) * (float) pow(gCBase, 1.0 / 0.42);
    final float bCBase = (float) max(0.0, 27.13 * abs(bA) / (400.0 - abs(bA)));
    final float bC = signum(bA) * (100.0f / viewingConditions.fl) * (float) pow(bCBase, 1.0 / 0.42);
    // Dividing by rgbD undoes the adaptation that fromInt multiplied in.
    final float rF = rC / viewingConditions.rgbD[0];
    final float gF = gC / viewingConditions.rgbD[1];
    final float bF = bC / viewingConditions.rgbD[2];

    final float[][] matrix = ColorMath.CAM16RGB_TO_XYZ;
    final float x = rF * matrix[0][0] + gF * matrix[0][1] + bF * matrix[0][2];
    final float y = rF * matrix[1][0] + gF * matrix[1][1] + bF * matrix[1][2];
    final float z = rF * matrix[2][0] + gF * matrix[2][1] + bF * matrix[2][2];

    return ColorConverter.xyzToColor(x, y, z);
  }
}
