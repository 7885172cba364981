/*
 * Callback interface that receives an integer step number and a separate completion signal.
 */
package apikey;

public interface StateListener {
   void onStep(int step);

   void onDone();
}
