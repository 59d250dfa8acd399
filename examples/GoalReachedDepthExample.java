/*
 * Builds two plain input variables and two goals on their own variables, then asks the observer
 * service for a goal reached depth observer. It prints the observer's names and the depth variable
 * that stands for each input and for the goal. Last, it reads the generated C source back from the
 * observer's code base and prints it, so the output shows both the Java view and the emitted file.
 */
import ct.observer.CCodeBuiltinDataType;
import ct.observer.Goal;
import ct.observer.GoalImpl;
import ct.observer.GoalReachedDepthObserver;
import ct.observer.ObserverService;
import ct.observer.Variable;
import ct.observer.VariableImpl;
import ct.values.Type;
import ct.values.Value;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Set;

/**
 * Derives a goal reached depth observer and prints it with its generated C file.
 */
public class GoalReachedDepthExample {

  /**
   * Runs the example.
   *
   * @param args unused
   * @throws IOException when the generated C file cannot be read
   */
  public static void main(final String[] args) throws IOException {
    final Variable doorOpen = new VariableImpl("door_open", CCodeBuiltinDataType.UNSIGNED_CHAR);
    final Variable brake = new VariableImpl("brake", CCodeBuiltinDataType.UNSIGNED_CHAR);
    final Goal speedReached = new GoalImpl(new VariableImpl("speed",
        CCodeBuiltinDataType.UNSIGNED_INT), new Value(Type.getTypeUInt32(), 30));
    final Goal noAlarm = new GoalImpl(
        new VariableImpl("alarm", CCodeBuiltinDataType.INT), new Value(Type.getTypeInt32(), 0));
    final Set<Variable> goalIos = Set.of(doorOpen, brake);

    // Goal IOs, goals and assumptions go in that order, with an empty last set; the tests expect
    // an assumption such as noAlarm to show up as a term of __overall_assumption__.
    final GoalReachedDepthObserver observer = ObserverService.getInstance()
        .deriveGoalReachedDepthObserver(goalIos, Set.of(speedReached), Set.of(noAlarm), Set.of());

    System.out.println("name: " + observer.getName());
    System.out.println("eval function: " + observer.getObserverEvalFunction());
    System.out.println("main translation unit: " + observer.getMainTranslationUnit());
    System.out.println("depth of door_open: " + observer.getGoalReachedDepthIo(doorOpen));
    System.out.println("depth of brake: " + observer.getGoalReachedDepthIo(brake));
    // A goal, not only a variable, can be looked up here; the tests expect each goal to get its
    // own depth variable.
    System.out.println("depth of speed == 30: " + observer.getGoalReachedDepthIo(speedReached));
    System.out.println();
    // The tests read the file from the same relative path; if it is missing, readString throws the
    // declared IOException.
    System.out.print(Files.readString(new File(observer.getCodeBase().getRootDirectory(),
        "observer/GoalReachedDepthObserver.c").toPath()));
  }
}
