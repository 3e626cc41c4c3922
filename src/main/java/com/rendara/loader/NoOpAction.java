package com.rendara.loader;

import functions.ActionTask;

/**
 * Does nothing; fits wherever an ActionTask is required.
 */
public final class NoOpAction implements ActionTask {
  @Override
  public final void run() {
  }
}
