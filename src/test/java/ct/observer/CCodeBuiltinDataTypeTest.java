/*
 * Checks how C type spellings, CCodeBuiltinDataType constants and value types map to each other:
 * lookup by spelling, the canonical spelling from toString, lookup by value type, and the
 * host-dependent width of long.
 */
package ct.observer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ct.system.OS;
import ct.values.Type;

import org.junit.jupiter.api.Test;

class CCodeBuiltinDataTypeTest {

  @Test
  void mapsEachSpellingToItsConstantAndBackToTheFirstSpelling() {
    // The short and the full spelling resolve to one constant, and toString gives the full
    // spelling.
    assertEquals(CCodeBuiltinDataType.UNSIGNED_INT,
        CCodeBuiltinDataType.getCTypeForCTypeName("unsigned"));
    assertEquals(CCodeBuiltinDataType.UNSIGNED_INT,
        CCodeBuiltinDataType.getCTypeForCTypeName("unsigned int"));
    assertEquals("unsigned int", CCodeBuiltinDataType.UNSIGNED_INT.toString());
    assertEquals(Type.getTypeUInt32(), CCodeBuiltinDataType.UNSIGNED_INT.valueType());
  }

  @Test
  void unknownOrOddlySpacedSpellingGivesNull() {
    assertNull(CCodeBuiltinDataType.getCTypeForCTypeName("uint32_t"));
    // Spellings match exactly, so an unknown name or a doubled space gives null rather than an
    // exception.
    assertNull(CCodeBuiltinDataType.getCTypeForCTypeName("unsigned  int"));
  }

  @Test
  void sharedValueTypeGivesFirstDeclaredConstantWithAValue() {
    // Several constants share UINT8 and BOOL; the expected result is the first declared constant
    // that has that value type.
    assertEquals(CCodeBuiltinDataType.CHAR,
        CCodeBuiltinDataType.getCTypeForType(Type.getTypeUInt8()));
    assertEquals(CCodeBuiltinDataType._BOOL,
        CCodeBuiltinDataType.getCTypeForType(Type.getTypeBool()));
  }

  @Test
  void longWidthFollowsHostOs() {
    // long is expected to be 32 bits on Windows and 64 bits elsewhere, so the expectation switches
    // on the host.
    assertEquals(OS.isWindows() ? Type.getTypeInt32() : Type.getTypeInt64(),
        CCodeBuiltinDataType.LONG.valueType());
  }
}
