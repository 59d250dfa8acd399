/*
 * Holds the result of goal-reached-depth observer generation: the goal IOs, goals and assumptions
 * it was built for, and maps from each goal IO and goal to the variable that reports its depth.
 * The generating service fills both maps through the add methods after construction. Until then,
 * or for an unregistered key, the lookups return null.
 */
package ct.observer;

import ct.codebase.CodeBase;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Internal implementation of goal reached depth observer interface. 
 */
public class GoalReachedDepthObserverImpl extends ObserverImpl implements GoalReachedDepthObserver {
    
    Set<Variable> goalInterfaceObjects = new HashSet<>();
    Set<Goal> goals = new HashSet<>();
    Set<Goal> assumptions = new HashSet<>();
    /**
     * Keys are the caller's goal IOs and goals, so lookups depend on their equals and hashCode;
     * VariableImpl compares identifier and type.
     */
    Map<Variable, Variable> goalIoToLengthVarIo = new HashMap<>();
    Map<Goal, Variable> goalToLengthVarIo = new HashMap<>();

    public GoalReachedDepthObserverImpl(CodeBase codebase, Set<Variable> goalIos, Set<Goal> goals, Set<Goal> assumptions, Set<Observer> usedObservers) {
        super(codebase, usedObservers);
        // Keeps the caller's set itself rather than a copy.
        this.goalInterfaceObjects = goalIos;
        this.goals = goals;
        this.assumptions = assumptions;
    }

    @Override
    public Variable getGoalReachedDepthIo(Variable goalIo) {
        return goalIoToLengthVarIo.get(goalIo);
    } 

    @Override
    public Variable getGoalReachedDepthIo(Goal goal) {
        return goalToLengthVarIo.get(goal);       
    }

    /**
     * Adding the same goal IO again replaces its earlier depth variable.
     */
    public void addGoalReachedDepthIoForGoalIo(Variable goalIo, Variable lengthVarIo) {
        goalIoToLengthVarIo.put(goalIo, lengthVarIo);
    }

    /**
     * Goals that are equal under their equals share one entry, and the later variable wins.
     */
    public void addGoalReachedDepthIoForGoal(Goal goal, Variable lengthVarIo) {
        goalToLengthVarIo.put(goal, lengthVarIo);
    }

    @Override
    public Set<Variable> getGoalIos() {
        // The view is read-only but live, so the caller's later changes show through it.
        return Collections.unmodifiableSet(goalInterfaceObjects);
    }

    @Override
    public Set<Goal> getGoals() {
        return Collections.unmodifiableSet(goals);
    }

    @Override
    public Set<Goal> getAssumptions() {
        return Collections.unmodifiableSet(assumptions);
    }

}
