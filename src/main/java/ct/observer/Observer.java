package ct.observer;

import ct.codebase.CodeBase;

import java.util.List;
import java.util.Set;

/**
 * Describes observer C code held in its own code base: the names of its eval and reset functions
 * and translation units, the goals it contributes, and the observers it relies on.
 */
public interface Observer {

  /**
   * Name of observer evaluation function
   *
   * @return observer evaluation function name
   */
  String getObserverEvalFunction();

  /**
   * Name of observer reset function
   *
   * @return observer reset function name
   */
  String getObserverResetFunction();

  /**
   * Returns code base to be used for given observer
   *
   * @return code base that represents observer
   */
  CodeBase getCodeBase();

  /**
   * Returns translation unit in code base that contains eval function.
   *
   * @return translation unit in code base that contains eval function
   */
  String getMainTranslationUnit();

  /**
   * Returns a set of translation unit in code base.
   *
   * @return translation unit set in code base
   */
  Set<String> getAdditionalTranslationUnits();

  /**
   * Returns a set of unit in code base.
   *
   * @return translation units set in code base
   */
  Set<String> getAdditionalUnits();

  /**
   * Returns goal with variable and assertion enforcing observer variable not to be set, thus
   * enforcing no observer violation.
   *
   * @return goal with assertion
   */
  Goal getObserverViolationGoal();

  /**
   * Observer violation goal with assertion enforcing observer variable is set, thus
   * enforcing no observer violation.
   *
   * @return goal with assertion
   */
  Goal getObserverNotViolatedInvariant();

  /**
   * Returns set of used observer uids.
   *
   * @return set of used observer uids
   */
  Set<Observer> getUsedObserverUids();

  /**
   * Returns goals that result from observer.
   *
   * @return list of goals
   */
  List<? extends Goal> getAdditionalGoals();

  /**
   * Name of the observer.
   * @return name.
   */
  String getName();

}
