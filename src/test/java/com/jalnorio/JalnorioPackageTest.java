package com.jalnorio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaScriptContextHolder;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JalnorioPackageTest {

  /** Does the host's part: asks the package for its modules and calls install() on "Jalnorio". */
  private static boolean install(ReactApplicationContext context) {
    for (NativeModule module : new JalnorioPackage().createNativeModules(context)) {
      if (module.getName().equals("Jalnorio")) {
        return ((NativeJalnorioSpec) module).install();
      }
    }
    throw new AssertionError("no module named Jalnorio");
  }

  /** No machine here runs a JavaScript engine: a holder of this value stands in its runtime's place. */
  private static ReactApplicationContext holding(long runtime) {
    return new BridgeReactContext(RuntimeEnvironment.getApplication()) {
      @Override
      public JavaScriptContextHolder getJavaScriptContextHolder() {
        return new JavaScriptContextHolder(runtime);
      }
    };
  }

  @Test
  public void installAnswersWhetherTheContextHoldsARuntime() {
    assertFalse(install(new BridgeReactContext(RuntimeEnvironment.getApplication())));
    assertFalse(install(holding(0)));
    assertTrue(install(holding(1)));
  }
}
