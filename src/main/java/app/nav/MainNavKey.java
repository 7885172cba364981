/*
 * Gives a navigate-up listener whose identity is MainActivity's FalseProvider singleton, returned
 * as its key.
 */
package app.nav;

import appbar.AppBarConfig;

import functions.Function;

import internal.FunctionAdapter;

import java.util.Objects;

import studio.ralrivik.talkai.MainActivity.FalseProvider;

// Adapts MainActivity's FalseProvider function to the app bar's navigate-up listener.
public final class MainNavKey implements AppBarConfig.NavigateUpListener, FunctionAdapter {

  @Override
  public final Function getKey() {
    return FalseProvider.INSTANCE;
  }

  /**
   * Equality needs the other object to implement both interfaces and carry the same FalseProvider
   * key; hashCode uses that key's hash to stay consistent.
   */
  @Override
  public final boolean equals(Object other) {
    return other instanceof AppBarConfig.NavigateUpListener
        && other instanceof FunctionAdapter
        && Objects.equals(FalseProvider.INSTANCE, ((FunctionAdapter) other).getKey());
  }

  @Override
  public final int hashCode() {
    return FalseProvider.INSTANCE.hashCode();
  }

  @Override
  public final boolean isRemovable() {
    return false;
  }
}
