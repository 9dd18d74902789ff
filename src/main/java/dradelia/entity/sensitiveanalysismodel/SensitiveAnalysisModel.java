package dradelia.entity.sensitiveanalysismodel;

import dradelia.entity.problemelement.entities.ProblemElement;

import java.util.EnumMap;
import java.util.Map;

/**
 * The base of the sensitive analysis models of a decision.
 */
public abstract class SensitiveAnalysisModel {

	/**
	 * The fields of the model whose changes are measured.
	 */
	public enum FieldsChanges {
		CRITERIA_WEIGHTS, DECISION_MATRIX
	}

	/**
	 * The change stored, and compared by reference, where no change is feasible.
	 */
	public static final Double NON_FEASIBLE = Double.valueOf(Double.NaN);

	protected Map<ProblemElement, Double> criteriaWeights;
	protected Double[][] decisionMatrix;
	/**
	 * This stays null here. A subclass fills it with one entry per matrix row.
	 */
	protected int[] ranking;
	/**
	 * Subclasses fill both entries. A type never put makes getChanges return null.
	 */
	protected Map<FieldsChanges, Double[][][]> changes = new EnumMap<FieldsChanges, Double[][][]>(FieldsChanges.class);

	/**
	 * Creates the model; row i of the matrix is alternative Ai, column k belongs to criteria[k].
	 */
	public SensitiveAnalysisModel(final ProblemElement[] criteria, final Map<ProblemElement, Double> criteriaWeights,
			final Double[][] decisionMatrix) {
		// The map and matrix are kept by reference, so later edits by the caller show through the
		// getters.
		this.criteriaWeights = criteriaWeights;
		this.decisionMatrix = decisionMatrix;
	}

	/**
	 * @return the decision matrix.
	 */
	public Double[][] getDecisionMatrix() {
		return this.decisionMatrix;
	}

	/**
	 * @return the weight of each criterion.
	 */
	public Map<ProblemElement, Double> getCriteriaWeights() {
		return this.criteriaWeights;
	}

	/**
	 * @return the position of each alternative, 1 the best.
	 */
	public int[] getRanking() {
		return this.ranking;
	}

	/**
	 * @return the changes indexed [i][j][k] that make Ai and Aj tie.
	 */
	public Double[][][] getChanges(final FieldsChanges typeChange) {
		return this.changes.get(typeChange);
	}
}
