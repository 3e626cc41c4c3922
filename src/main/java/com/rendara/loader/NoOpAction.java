package com.rendara.loader;

import io.reactivex.rxjava3.functions.Action;

/**
 * Does nothing; fits wherever an Action is required.
 */
public final class NoOpAction implements Action {
  @Override
  public final void run() {
  }
}
