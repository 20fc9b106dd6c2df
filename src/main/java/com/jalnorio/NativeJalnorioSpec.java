/*
 * Abstract React Native module base that registers as "Jalnorio" and leaves subclasses to
 * implement a synchronous install call exposed to JavaScript.
 */
package com.jalnorio;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import androidx.annotation.Keep;

public abstract class NativeJalnorioSpec extends ReactContextBaseJavaModule implements TurboModule {

  public NativeJalnorioSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  public static final String NAME = "Jalnorio";

  @ReactMethod(isBlockingSynchronousMethod = true)
  @Keep
  public abstract boolean install();
}
