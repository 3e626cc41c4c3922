/*
 * Writes one line per License: the device id, a space, then the card id. The card password is left
 * out.
 */
package com.rendara.loader;

import android.content.Context;

import com.rendara.data.License;
import com.rendara.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Appends each failed device and card to Licenses.txt in the root path.
 */
public final class LicenseConsumer implements Consumer {
  public final Context context;

  public LicenseConsumer(Context context) {
    this.context = context;
  }

  @Override
  public final void accept(Object object) throws IOException {
    License license = (License) object;
    // Append mode keeps earlier records, and try-with-resources closes the stream after each
    // write, even when the write fails.
    try (FileOutputStream fos = new FileOutputStream(new File(Utils.getRootPath(context), "Licenses.txt"), true)) {
      fos.write((license.getDevId() + " " + license.getCardId() + "\n").getBytes());
    }
  }
}
