package ct.observer;

/**
 * Specifies a program variable, which can be used in the context of goals and assumptions.
 */
public interface Variable {
  /**
   * Written verbatim as the C identifier in generated code.
   */
  String identifier();

  CCodeBuiltinDataType type();
}
