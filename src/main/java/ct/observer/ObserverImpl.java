package ct.observer;

import ct.codebase.CodeBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Filled in through setters after construction. Each string and goal getter returns null until its
 * setter has run.
 */
public class ObserverImpl implements Observer {

  private CodeBase codebase;
  private Set<Observer> usedObservers = new HashSet<>();

  private String observerEvalFunction;
  private String observerResetFunction;
  private String mainTranslationUnit;
  private Set<String> additionalTranslationUnits = new HashSet<>();
  private Set<String> additionalUnits = new HashSet<>();

  private Goal observerViolationGoal;
  private Goal observerNotViolatedInvariant;
  private List<Goal> additionalGoals = new ArrayList<>();

  private String name;

  public ObserverImpl(final CodeBase codebase, final Set<Observer> usedObservers) {
    this.codebase = codebase;
    // Copies the set so later changes by the caller do not reach this observer. A null set throws
    // NullPointerException.
    this.usedObservers = new HashSet<Observer>(usedObservers);
  }

  /**
   * @return the codebase
   */
  @Override
  public CodeBase getCodeBase() {
    return codebase;
  }

  /**
   * @return the observerEvalFunction
   */
  @Override
  public String getObserverEvalFunction() {
    return observerEvalFunction;
  }

  /**
   * @return the observerResetFunction
   */
  @Override
  public String getObserverResetFunction() {
    return observerResetFunction;
  }

  /**
   * @return the mainTranslationUnit
   */
  @Override
  public String getMainTranslationUnit() {
    return mainTranslationUnit;
  }

  /**
   * @return the additionalTranslationUnits
   */
  @Override
  public Set<String> getAdditionalTranslationUnits() {
    // The view is read-only but live, so later additions show through it.
    return Collections.unmodifiableSet(this.additionalTranslationUnits);
  }

  /**
   * @return the additionalUnits
   */
  @Override
  public Set<String> getAdditionalUnits() {
    return Collections.unmodifiableSet(this.additionalUnits);
  }

  /**
   * @return the observerViolationGoal
   */
  @Override
  public Goal getObserverViolationGoal() {
    return observerViolationGoal;
  }

  /**
   * @return the observerNotViolatedInvariant
   */
  @Override
  public Goal getObserverNotViolatedInvariant() {
    return observerNotViolatedInvariant;
  }

  /**
   * @param observerEvalFunction the observerEvalFunction to set
   */
  public void setObserverEvalFunction(final String observerEvalFunction) {
    this.observerEvalFunction = observerEvalFunction;
  }

  /**
   * @param observerResetFunction the observerResetFunction to set
   */
  public void setObserverResetFunction(final String observerResetFunction) {
    this.observerResetFunction = observerResetFunction;
  }

  /**
   * @param mainTranslationUnit the mainTranslationUnit to set
   */
  public void setMainTranslationUnit(final String mainTranslationUnit) {
    this.mainTranslationUnit = mainTranslationUnit;
  }

  /**
   * @param additionalTranslationUnits the additionalTranslationUnits to add
   */
  public void addAdditionalTranslationUnits(final Set<String> additionalTranslationUnits) {
    // Merges into earlier additions, and duplicates collapse. A null set throws
    // NullPointerException.
    this.additionalTranslationUnits.addAll(additionalTranslationUnits);
  }

  /**
   * @param additionalUnits the additionalUnits to add
   */
  public void addAdditionalUnits(final Set<String> additionalUnits) {
    this.additionalUnits.addAll(additionalUnits);
  }

  /**
   * @param observerViolationGoal the observerViolationGoal to set
   */
  public void setObserverViolationGoal(final Goal observerViolationGoal) {
    this.observerViolationGoal = observerViolationGoal;
  }

  /**
   * @param observerNotViolatedInvariant the observerNotViolatedInvariant to set
   */
  public void setObserverNotViolatedInvariant(final Goal observerNotViolatedInvariant) {
    this.observerNotViolatedInvariant = observerNotViolatedInvariant;
  }

  /**
   * @return the usedObservers
   */
  @Override
  public Set<Observer> getUsedObserverUids() {
    // Returns the observer objects themselves, read-only.
    return Collections.unmodifiableSet(usedObservers);
  }

  /**
   * @return the additional goals
   */
  @Override
  public List<Goal> getAdditionalGoals() {
    return Collections.unmodifiableList(additionalGoals);
  }

  /**
   * Adds the goal to the additional list.
   *
   * @param toBeAdded
   */
  public void addAdditionalGoal(final Goal toBeAdded) {
    // The list keeps insertion order and duplicates, unlike the unit sets.
    additionalGoals.add(toBeAdded);
  }

  /**
   * @param name the name to set
   */
  public void setName(final String name) {
    this.name = name;
  }

  @Override
  public String getName() {
    return name;
  }

  public Collection<Goal> getAllGoals() {
    // Collects only the additional goals, not the violation goal or the invariant. Duplicates
    // under Goal.equals collapse and order is lost.
    final Set<Goal> goals = new HashSet<>();
    goals.addAll(getAdditionalGoals());
    return goals;
  }

}
