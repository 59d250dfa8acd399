package ct.observer;

import java.util.Set;

public interface ObserverService {

  /**
   * Preprocessor text defining INFINITY and NAN only where they are not already defined. INFINITY
   * comes from 1e+300 squared overflowing, and NAN from INFINITY times 0.
   */
  String C_DEFINES_FOR_INF_NAN = "#ifndef _HUGE_ENUF\n" +
      "#define _HUGE_ENUF  1e+300  /* _HUGE_ENUF*_HUGE_ENUF must overflow */\n" +
      "#endif /* _HUGE_ENUF */\n" +
      "\n" +
      "#ifndef INFINITY\n" +
      "#define INFINITY   ((float)(_HUGE_ENUF * _HUGE_ENUF))  /* causes warning C4756: overflow in constant arithmetic (by design) */\n" +
      "#endif\n" +
      "\n" +
      "#ifndef NAN\n" +
      "#define NAN        ((float)(INFINITY * 0.0F))\n" +
      "#endif\n";

  /**
   * Derive observer for detection of goal reached depth. The goal reached depth of a goal 
   * is defined as the first depth index where the goal is reached and all assumptions hold. 
   *
   * @param goalIos IO interface variables for which a goal reached depth IO signals should be 
   *                provided.
   * @param goals the set of goals for which goal reached depth IO signals should be provided. 
   * @param assumptions the set of assumptions as precondition for the observation of goal reached depth.
   * @param usedObservers sub-observers required by the top-level goal reached depth observer
   * @return observer for checking goal reached depth
   */
  GoalReachedDepthObserver deriveGoalReachedDepthObserver(Set<Variable> goalIos, Set<Goal> goals,
      Set<Goal> assumptions, Set<Observer> usedObservers);

  /**
   * Returns new instance of observer service
   *
   * @return the observer service implementation
   */
  public static ObserverService getInstance() {
    // Every call creates a separate instance with the default code base factory.
    return new ObserverServiceImpl();
  }

}
