/*
 * Generates a C translation unit that records, for each goal IO and each goal, the first
 * evaluation step at which it is reached while every assumption has held so far. It then wraps
 * that file in a fresh code base and an observer object. deriveGoalReachedDepthObserver checks the
 * arguments for null and delegates to generateGoalReachedDepthObserver. That method writes the
 * file into a managed temporary directory, imports it under the observer directory, and maps each
 * goal IO and goal to an unsigned int variable carrying the C counter's name. The name maps built
 * while writing are reused afterwards, so the Java mapping and the C names agree.
 */
package ct.observer;

import com.google.common.base.Preconditions;

import ct.codebase.CodeBase;
import ct.codebase.CodeBaseFactory;
import ct.nativeaccess.ResourceServiceFactory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class ObserverServiceImpl implements ObserverService {

  /**
   * Injected through the second constructor; the no-argument constructor uses the factory's
   * getInstance.
   */
  private CodeBaseFactory codeBaseFactory;

  /**
   * Observer directory
   */
  public static final String OBSERVER_DIR_NAME = "observer";
  private static final String GOAL_REACHED_DEPTH_OBSERVER_NAME = "observer_for_goal_reached_depth";
  private static final String GOAL_REACHED_DEPTH_OBSERVER_EVAL_FUNC_NAME = "observer_for_goal_reached_depth_eval";

  public ObserverServiceImpl() {
    this(CodeBaseFactory.getInstance());
  }

  public ObserverServiceImpl(final CodeBaseFactory codeBaseFactory) {
    this.codeBaseFactory = codeBaseFactory;
  }

  @Override
  public GoalReachedDepthObserverImpl deriveGoalReachedDepthObserver(
          final Set<Variable> goalIos, final Set<Goal> goals, final Set<Goal> assumptions,
          final Set<Observer> usedObservers) {

    // Fails fast with NullPointerException before any file is created.
    Preconditions.checkNotNull(goalIos);
    Preconditions.checkNotNull(goals);
    Preconditions.checkNotNull(assumptions);
    Preconditions.checkNotNull(usedObservers);

    // prepare C code that implements goal reached length observer.
    return generateGoalReachedDepthObserver(goalIos, goals, assumptions, usedObservers);
  }

  protected GoalReachedDepthObserverImpl generateGoalReachedDepthObserver(
      final Set<Variable> goalIos, final Set<Goal> goals, final Set<Goal> assumptions,
      final Set<Observer> usedObservers) {

    // prepare C code that implements goal reached length observer.
    final String depthCounterVariableName = "__depth_counter__";
    final String overallAssumptionVariableName = "__overall_assumption__";
    final String goalReachedDepthVariableNamePrefix = "goal_reached_depth_";
    // Filled while the C code is generated and read again after import, so the declared C names
    // and the returned observer variables match.
    final Map<Variable, String> goalIoToLengthVarName = new HashMap<>();
    final Map<Goal, String> goalToLengthVarName = new HashMap<>();

    final File tempDirectory = ResourceServiceFactory
        .getInstance().createManagedTempDirectory().getPath();
    final String observerName = "GoalReachedDepthObserver";
    final File goalReachedDepthObsFile = new File(tempDirectory, observerName + ".c");

    try (BufferedWriter writer = new BufferedWriter (new FileWriter(goalReachedDepthObsFile))) {

      // external declarations of required global variables
      final LinkedHashSet<Variable> externalIos = new LinkedHashSet<>();
      // LinkedHashSet keeps first-seen order and drops duplicates, so a variable used as goal IO,
      // goal and assumption is declared extern once, with goal IOs first.
      externalIos.addAll(goalIos);
      externalIos.addAll(goals.stream().map( g -> g.getVariable()).collect(Collectors.toList()));
      externalIos.addAll(assumptions.stream().map( g -> g.getVariable()).collect(Collectors.toList()));
      writer.write( "/* External declaration of global variables to be read. */\n");
      for (Variable io : externalIos) {
        // The C type is spelled through CCodeBuiltinDataType.toString, its first alias, giving
        // lines such as extern unsigned int speed;
        writer.write( "extern " + io.type().toString() + " " + io.identifier() + ";\n");
      }
      writer.write("\n");

      // declaration of output data
      writer.write("/* Declaration of goal reached depth variables (based on interface objects). */\n");
      for ( Variable goalIo : goalIos ) {
        // A goal IO named speed yields goal_reached_depth_speed_; the trailing underscore is part
        // of the name.
        final String validIoName = goalReachedDepthVariableNamePrefix + goalIo.identifier() + "_";
        goalIoToLengthVarName.put(goalIo, validIoName);
        writer.write( "unsigned int " + validIoName + " = 0;" + "\n");
      }
      writer.write("\n");

      writer.write("/* Declaration of goal reached depth variables (based on goals). */\n");
      for ( Goal goal : goals ) {
        String validIoName = goalReachedDepthVariableNamePrefix + goal.getVariable().identifier() + "_";
        // A name already taken by a goal IO or an earlier goal gets one more "_" until it is unique.
        while (goalIoToLengthVarName.containsValue(validIoName)
            || goalToLengthVarName.containsValue(validIoName)) {
          // Example: once goal IO speed holds goal_reached_depth_speed_, a goal on speed gets
          // goal_reached_depth_speed__, and a second goal on speed gets three underscores.
          validIoName += "_";
        }
        goalToLengthVarName.put(goal, validIoName);
        writer.write( "unsigned int " + validIoName + " = 0;" + "\n");
      }
      writer.write("\n");

      // declaration of eval function
      writer.write( "void " + GOAL_REACHED_DEPTH_OBSERVER_EVAL_FUNC_NAME + "(void) {" + "\n");
      writer.write("\n");

      // declaration of static internal variables
      writer.write("  /* Internal depth counter variable (being static to hold state). */\n");
      // Static locals keep their values between calls of the eval function, so the counter counts
      // calls and the assumption flag remembers earlier steps.
      writer.write("  static unsigned int " + depthCounterVariableName + " = 0;" + "\n");
      writer.write("\n");

      // declaration of internal variable for overall assumption
      writer.write("  /* Initially, assumption holds. */" + "\n");
      writer.write("  static unsigned char " + overallAssumptionVariableName + " = 1;" + "\n");
      writer.write("\n");

      // computation of overall assumption, needs to be a sink
      writer.write("  /* Make overall assumption a sink. */\n");
      // The flag is ANDed with its own previous value, so once any assumption fails it stays 0 for
      // every later call; with no assumptions the statement keeps it at 1.
      writer.write("  " + overallAssumptionVariableName + " = " + overallAssumptionVariableName);
      for (final Goal assumption : assumptions) {
        final String assumptionVarName = assumption.getVariable().identifier();
        final String assumptionValue = assumption.getExpectedValue().toString();
        // Expected values are inserted as their Java toString text, so that text has to be a valid
        // C expression.
        writer.write(" && (" + assumptionVarName + " == " + assumptionValue + ")");
      }
      writer.write(";" + "\n");
      writer.write("\n");

      // update depth counter variable
      writer.write("  /* Increment depth counter variable. */\n");
      // Incrementing before the checks makes the first call depth 1, which leaves 0 free to mean
      // not yet reached.
      writer.write("  " + depthCounterVariableName + "++;" + "\n");
      writer.write("\n");

      // set/update goal reached depth info (based on interface objects)
      writer.write("  /* Computation of goal reached depth variables (based on interface objects). */\n");
      for ( Variable goalIo : goalIos ) {
        final String goalReachedDepthVarName = goalIoToLengthVarName.get(goalIo);
        // The == 0 test records only the first qualifying depth; a goal IO counts as reached when
        // it equals 1.
        writer.write("  if (("
            + goalReachedDepthVarName + " == 0)"
            + " && (" + goalIo.identifier() + " == 1)"
            + " && (" + overallAssumptionVariableName + " != 0)) {" + "\n");
        writer.write("    " + goalReachedDepthVarName + " = " + depthCounterVariableName + ";" + "\n");
        writer.write("  }" + "\n");
      }
      writer.write("\n");

      // set/update goal reached depth info (based on goals)
      writer.write("  /* Computation of goal reached depth variables (based on goals). */\n");
      for ( Goal goal : goals ) {
        final String goalReachedDepthVarName = goalToLengthVarName.get(goal);
        final String goalVarName = goal.getVariable().identifier();
        final String goalValue = goal.getExpectedValue().toString();
        // Goals compare their variable against the expected value instead of 1; otherwise the rule
        // matches the goal IO case.
        writer.write("  if (("
            + goalReachedDepthVarName + " == 0)"
            + " && (" + goalVarName + " == " + goalValue + ")"
            + " && (" + overallAssumptionVariableName + " != 0)) {" + "\n");
        writer.write("    " + goalReachedDepthVarName + " = " + depthCounterVariableName + ";" + "\n");
        writer.write("  }" + "\n");
      }

      // end of observer eval function
      writer.write("}" + "\n");
      writer.close();

    } catch (IOException e) {
      // I/O failures are rethrown unchecked, so no observer is returned from a failed write.
      throw new RuntimeException(e);
    }

    // import TU file into code base
    final CodeBase codeBase = codeBaseFactory.createCodeBase();
    // The file is imported as observer/GoalReachedDepthObserver.c, relative to the new code base.
    codeBase.importCodeBaseFile(goalReachedDepthObsFile,
        OBSERVER_DIR_NAME + File.separator + goalReachedDepthObsFile.getName(), true);

    // creation of observer object
    final GoalReachedDepthObserverImpl observer = new GoalReachedDepthObserverImpl(codeBase, goalIos, goals, assumptions, usedObservers);
    // The observer keeps the caller's goalIos, goals and assumptions sets rather than copies,
    // while ObserverImpl copies usedObservers.
    observer.setName(GOAL_REACHED_DEPTH_OBSERVER_NAME);
    // Only the file name, not its path, is recorded as the main translation unit, matching the
    // name it was imported under.
    observer.setMainTranslationUnit(goalReachedDepthObsFile.getName());
    observer.setObserverEvalFunction(GOAL_REACHED_DEPTH_OBSERVER_EVAL_FUNC_NAME);

    // set output mapping for goal reached depth
    for (final Variable goalIo : goalIos) {
      final String goalReachedDepthVarName = goalIoToLengthVarName.get(goalIo);
      // The reported variable is unsigned int, matching the C declaration written above.
      final VariableImpl obsVar = new VariableImpl(goalReachedDepthVarName, CCodeBuiltinDataType.UNSIGNED_INT);
      observer.addGoalReachedDepthIoForGoalIo(goalIo, obsVar);
    }
    for (final Goal goal : goals) {
      final String goalReachedDepthVarName = goalToLengthVarName.get(goal);
      final VariableImpl obsVar = new VariableImpl(goalReachedDepthVarName, CCodeBuiltinDataType.UNSIGNED_INT);
      observer.addGoalReachedDepthIoForGoal(goal, obsVar);
    }

    return observer;
  }
}
