/*
 * Contract for requesting several permissions at once. createIntent puts the names in the
 * request-permissions action's extra; getSynchronousResult answers without launching when the list
 * is empty or all are already granted; parseResult pairs the returned names with their grant
 * results into a map.
 */
package app.result;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;

import collections.ArrayHelpers;
import collections.EmptyMap;
import collections.IterableHelpers;

import compat.PermissionCompat;

import lists.CollectionHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import tuples.Pair;

public final class RequestMultiplePermissions
    extends ActivityResultContract<String[], Map<String, Boolean>> {

  @Override
  public Intent createIntent(final ComponentActivity context,
      final String[] input) {
    final Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra(
        "androidx.activity.result.contract.extra.PERMISSIONS", input);
    return intent;
  }

  @Override
  public SynchronousResult<Map<String, Boolean>> getSynchronousResult(
      final ComponentActivity context, final String[] input) {
    // An empty request yields an empty map immediately.
    if (input.length == 0) {
      return new SynchronousResult<Map<String, Boolean>>(EmptyMap.INSTANCE);
    } else {
      boolean isEmpty = true;
      final int n = input.length;

      // Stops at the first permission not granted; then the request must really be launched, which
      // the null return signals.
      for (int i = 0; i < n; ++i) {
        final String permission = input[i];
        final boolean empty =
            PermissionCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        if (!empty) {
          isEmpty = false;
          break;
        }
      }

      if (isEmpty) {
        final int i = input.length;
        final int n1 = CollectionHelpers.mapCapacity(i);
        // The capacity from mapCapacity is raised to 16 when smaller; LinkedHashMap keeps the
        // input order, and a repeated name leaves one entry.
        final int capacity = n1 < 16 ? 16 : n1;
        final LinkedHashMap<String, Boolean> result = new LinkedHashMap<String, Boolean>(capacity);
        final String[] arr = input;
        final int n3 = input.length;

        for (int i1 = 0; i1 < n3; ++i1) {
          final String element = arr[i1];
          result.put(element, true);
        }

        return new SynchronousResult<Map<String, Boolean>>(result);
      } else {
        return null;
      }
    }
  }

  @Override
  public Map<String, Boolean> parseResult(final Intent intent, final int resultCode) {
    // A non-OK result code or null intent gives an empty map, as does a missing names or
    // grant-results array.
    if (resultCode == Activity.RESULT_OK && intent != null) {
      final String[] permissions =
          intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
      final int[] grantResults =
          intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

      if (grantResults != null && permissions != null) {
        final ArrayList<Boolean> booleanList = new ArrayList<Boolean>(grantResults.length);
        final int n4 = grantResults.length;

        for (int i2 = 0; i2 < n4; ++i2) {
          final int it = grantResults[i2];
          // A grant code becomes true only when it equals PERMISSION_GRANTED.
          booleanList.add(it == PackageManager.PERMISSION_GRANTED);
        }

        // Pair each permission with its grant state, stopping at the shorter list
        final ArrayList permissionList = ArrayHelpers.filterNotNull(permissions);
        final Iterator permissionIterator = permissionList.iterator();
        final Iterator grantIterator = booleanList.iterator();
        final ArrayList pairs = new ArrayList(Math.min(
            IterableHelpers.collectionSizeOrDefault(permissionList, 10),
            IterableHelpers.collectionSizeOrDefault(booleanList, 10)));
        // For example three names and two grant results give two pairs, and the third name is left
        // out.
        while (permissionIterator.hasNext() && grantIterator.hasNext()) {
          final Object permission = permissionIterator.next();
          final Object granted = grantIterator.next();
          pairs.add(new Pair(permission, granted));
        }

        return IterableHelpers.toMap(pairs);
      } else {
        return EmptyMap.INSTANCE;
      }
    } else {
      return EmptyMap.INSTANCE;
    }
  }
}
