package unnamed;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * The shrunk name of kotlinx.serialization's PluginGeneratedSerialDescriptor. Written in Java
 * because that class is internal to Kotlin callers, though public in the bytecode.
 */
public class KN1 extends PluginGeneratedSerialDescriptor {

  public KN1(String serialName, GeneratedSerializer<?> generatedSerializer, int elementsCount) {
    super(serialName, generatedSerializer, elementsCount);
  }

  /** addElement: elements take their indices in the order of these calls. */
  public void p(String name, boolean isOptional) {
    addElement(name, isOptional);
  }
}
