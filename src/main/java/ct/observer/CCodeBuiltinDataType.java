/*
 * Maps C builtin type spellings to enum constants, and each constant to a value type from
 * ct.values, so C declarations can be looked up by name and written back out. A static table built
 * once from every constant's alias list answers name lookups. toString yields the first alias as
 * the C spelling used when generating code.
 */
package ct.observer;

import com.google.common.base.Preconditions;

import ct.system.OS;
import ct.values.Type;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

public enum CCodeBuiltinDataType {

  VOID(Type::getTypeBool, "void"),
  CHAR(Type::getTypeUInt8, "char"),
  SIGNED_CHAR(Type::getTypeInt8, "signed char"),
  UNSIGNED_CHAR(Type::getTypeUInt8, "unsigned char"),
  SHORT(Type::getTypeInt16, "short", "short int", "signed short", "signed short int"),
  UNSIGNED_SHORT(Type::getTypeUInt16, "unsigned short", "unsigned short int"),
  INT(Type::getTypeInt32, "int", "signed int", "signed"),
  UNSIGNED_INT(Type::getTypeUInt32, "unsigned int", "unsigned"),
  /**
   * Follows the platform data model: long is 32 bits on Windows and 64 bits elsewhere, chosen once
   * when the class loads.
   */
  LONG(OS.isWindows() ? Type::getTypeInt32 : Type::getTypeInt64, "long", "long int", 
             "signed long", "signed long int"),
  UNSIGNED_LONG(OS.isWindows() ? Type::getTypeUInt32 : Type::getTypeUInt64, 
                      "unsigned long", "unsigned long int"),
  LONG_LONG(Type::getTypeInt64, "long long", "long long int", "signed long long", 
              "signed long long int"),
  UNSIGNED_LONG_LONG(Type::getTypeUInt64, "unsigned long long", "unsigned long long int"),
  FLOAT(Type::getTypeFloat32, "float"),
  DOUBLE(Type::getTypeFloat64, "double"),
  LONG_DOUBLE(Type::getTypeFloat64, "long double"),
  // c99
  _BOOL(Type::getTypeBool, "_Bool");

  private String[] names;
  private Supplier<Type> typeSupplier;
  private static HashMap<String, CCodeBuiltinDataType> cNameToBuiltInTypeMap;

  /* (non-Javadoc)
   * @see java.lang.Enum#toString()
   */
  @Override
  public String toString() {
    // The constructor rejects an empty alias list, so index 0 always exists; UNSIGNED_INT prints
    // as unsigned int.
    return names[0];
  }

  static {
    // Runs after all constants exist, so values() is complete; no alias appears in two constants,
    // so no put overwrites another.
    cNameToBuiltInTypeMap = new HashMap<>();
    for (final CCodeBuiltinDataType type : CCodeBuiltinDataType.values()) {
      for (final String name : type.names) {
        cNameToBuiltInTypeMap.put(name, type);
      }
    }
  }

  CCodeBuiltinDataType(final Supplier<Type> typeSupplier, final String... names) {
    Preconditions.checkArgument(names.length > 0);
    this.names = names;
    this.typeSupplier = typeSupplier;
  }

  public static CCodeBuiltinDataType getCTypeForCTypeName(String cTypeName) {
    // Exact, case-sensitive match on an alias such as "signed short int"; returns null for an
    // unknown spelling.
    return cNameToBuiltInTypeMap.get(cTypeName);
  }

  public static CCodeBuiltinDataType getCTypeForType(final Type type) {
    // The first constant in declaration order wins when several share a value type, e.g. UInt8
    // gives CHAR, not UNSIGNED_CHAR. VOID holds no value, so Bool gives _BOOL. Throws
    // NoSuchElementException when none matches.
    return Arrays.stream(CCodeBuiltinDataType.values())
        .filter(e -> e != VOID && e.typeSupplier.get().equals(type)).findFirst().orElseThrow();
  }

  /**
   * Returns the names.
   *
   * @return names
   */
  public List<String> getNames() {
    return Arrays.asList(names);
  }

  public Type valueType() {
    // Calls the supplier on every request instead of caching the Type.
    return typeSupplier.get();
  }
}
