package com.jalnorio;

import com.facebook.react.bridge.JavaScriptContextHolder;
import com.facebook.react.bridge.ReactApplicationContext;

public class JalnorioModule extends NativeJalnorioSpec {

  public JalnorioModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  /**
   * Answers whether the React context holds a live JavaScript runtime to install into.
   */
  @Override
  public boolean install() {
    JavaScriptContextHolder holder = getReactApplicationContext().getJavaScriptContextHolder();
    return holder != null && holder.get() != 0;
  }
}
