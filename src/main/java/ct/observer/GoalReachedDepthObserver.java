package ct.observer;

import java.util.Set;

/**
 * Provides an observer that calculates the "goal reached depth" of given goals and assumptions, 
 * which is defined as the first depth index where all assumptions are observed to be true and the 
 * goal is observed to be reached.
 */
public interface GoalReachedDepthObserver extends Observer {

    /**
     * Get the interface variable/signal that indicates the depth, when a given IO interface 
     * variable/signal is the first time reached and the given assumptions hold.
     * 
     * @param goalIo the given IO interface variable/signal.
     * @return the interface variable/signal that indicates the "goal reached depth".
     */
    Variable getGoalReachedDepthIo(Variable goalIo);

    /**
     * Get the interface variable/signal that indicates the depth, when a given goal variable is the first time reached and the given assumptions hold.
     * 
     * @param goal the given goal.
     * @return the interface variable/signal that indicates the "goal reached depth".
     */
    Variable getGoalReachedDepthIo(Goal goal);

    /**
     * Getter to obtain the set of IO interface variables for which their corresponding "goal reached depth" 
     * interface variable/signals need to be provided by the observer.
     * 
     * @return set of interface variables/signals for goals.
     */
    Set<? extends Variable> getGoalIos();

    /**
     * Getter to obtain the set of goals for which their corresponding "goal reached depth" 
     * interface variable/signal needs to be provided by the observer.
     * 
     * @return set of goals.
     */
    Set<? extends Goal> getGoals();

    /**
     * Getter to obtain the set of assumptions as preconditions for the calculation of the "goal reached depth".
     * 
     * @return set of assumptions.
     */
    Set<? extends Goal> getAssumptions();
    
}
