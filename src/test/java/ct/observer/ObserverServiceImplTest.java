/*
 * Derives goal reached depth observers through ObserverService and checks both the returned object
 * and the C file written under observer/ in its code base. The first test checks declarations,
 * depth counters, the assumption term and the names. The second checks that a goal IO and two
 * goals on one variable get three distinct depth variables. The third checks that null is
 * rejected.
 */
package ct.observer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ct.values.Type;
import ct.values.Value;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class ObserverServiceImplTest {

  private static int occurrences(final String text, final String part) {
    // A limit of -1 keeps trailing empty parts, so k matches always give k+1 parts; for example,
    // "a,b," split on "," gives three parts for two matches. Pattern.quote makes characters such
    // as ( or * match literally.
    return text.split(Pattern.quote(part), -1).length - 1;
  }

  @Test
  void derivesGoalReachedDepthObserverIntoNewCodeBase() throws IOException {
    final Variable door = new VariableImpl("door_open", CCodeBuiltinDataType.UNSIGNED_CHAR);
    final Variable alarm = new VariableImpl("alarm", CCodeBuiltinDataType.INT);
    final Variable speed = new VariableImpl("speed", CCodeBuiltinDataType.UNSIGNED_INT);
    final Goal goal = new GoalImpl(speed, new Value(Type.getTypeUInt32(), 30));
    final Goal assumption = new GoalImpl(alarm, new Value(Type.getTypeInt32(), 0));
    final Set<Variable> goalIos = Set.of(door, alarm);

    final GoalReachedDepthObserver observer = ObserverService.getInstance()
        .deriveGoalReachedDepthObserver(goalIos, Set.of(goal), Set.of(assumption), Set.of());

    final String code = Files.readString(new File(observer.getCodeBase().getRootDirectory(),
        "observer/GoalReachedDepthObserver.c").toPath());
    // Each variable must be declared extern exactly once, including speed, which appears only
    // through a goal; counting catches duplicates that contains would miss.
    assertEquals(1, occurrences(code, "extern unsigned char door_open;"));
    assertEquals(1, occurrences(code, "extern int alarm;"));
    assertEquals(1, occurrences(code, "extern unsigned int speed;"));
    // Goal IOs and the goal each get a depth counter named goal_reached_depth_<id>_ that starts at
    // 0.
    for (final String id : new String[] {"door_open", "alarm", "speed"}) {
      assertEquals(1, occurrences(code, "unsigned int goal_reached_depth_" + id + "_ = 0;"));
    }
    // The assumption's variable and value appear as an equality ANDed into the running overall
    // assumption.
    assertTrue(code.contains(
        "__overall_assumption__ = __overall_assumption__ && (alarm == 0);"));
    assertTrue(code.contains("(speed == 30)"));

    // Built by hand and matched against the returned depth variables through content equality.
    final Variable doorDepth =
        new VariableImpl("goal_reached_depth_door_open_", CCodeBuiltinDataType.UNSIGNED_INT);
    final Variable goalDepth =
        new VariableImpl("goal_reached_depth_speed_", CCodeBuiltinDataType.UNSIGNED_INT);
    assertEquals(doorDepth, observer.getGoalReachedDepthIo(door));
    assertEquals(goalDepth, observer.getGoalReachedDepthIo(goal));
    // The returned set must equal the goal IOs that were passed in.
    assertEquals(goalIos, observer.getGoalIos());
    assertEquals("observer_for_goal_reached_depth", observer.getName());
    assertEquals("observer_for_goal_reached_depth_eval", observer.getObserverEvalFunction());
    assertEquals("GoalReachedDepthObserver.c", observer.getMainTranslationUnit());
  }

  @Test
  void goalIoAndGoalsOnTheSameVariableGetDistinctDepthVariables() throws IOException {
    final Variable speed = new VariableImpl("speed", CCodeBuiltinDataType.UNSIGNED_INT);
    final Goal at30 = new GoalImpl(speed, new Value(Type.getTypeUInt32(), 30));
    final Goal at40 = new GoalImpl(speed, new Value(Type.getTypeUInt32(), 40));

    final GoalReachedDepthObserver observer = ObserverService.getInstance()
        .deriveGoalReachedDepthObserver(Set.of(speed), Set.of(at30, at40), Set.of(), Set.of());

    final String code = Files.readString(new File(observer.getCodeBase().getRootDirectory(),
        "observer/GoalReachedDepthObserver.c").toPath());
    final Set<String> names = new HashSet<>();
    for (final Variable depth : new Variable[] {observer.getGoalReachedDepthIo(speed),
        observer.getGoalReachedDepthIo(at30), observer.getGoalReachedDepthIo(at40)}) {
      names.add(depth.identifier());
      // Each depth identifier must be declared exactly once, with an initial value of 0.
      assertEquals(1, occurrences(code, "unsigned int " + depth.identifier() + " = 0;"));
    }
    // Three distinct names show that the IO on speed and the two goals on speed do not share a
    // depth variable.
    assertEquals(3, names.size());
    // The at40 depth takes __depth_counter__ only when speed is 40 and the overall assumption
    // holds; the newline and the four-space indent are part of the match.
    assertTrue(code.contains("(speed == 40) && (__overall_assumption__ != 0)) {\n    "
        + observer.getGoalReachedDepthIo(at40).identifier() + " = __depth_counter__;"));
  }

  @Test
  void nullSetIsRejected() {
    // A null goal IO set must fail at once with NullPointerException.
    assertThrows(NullPointerException.class, () -> ObserverService.getInstance()
        .deriveGoalReachedDepthObserver(null, Set.of(), Set.of(), Set.of()));
  }
}
