/*
 * Computes everything in the constructor: the weighted product ratio of each ordered pair of
 * alternatives, a ranking from those ratios, and for each pair and criterion the weight change and
 * matrix change that bring the ratio to 1. The results land in the base's ranking and changes map;
 * getChanges hands out these same arrays.
 */
package dradelia.entity.sensitiveanalysismodel.wpm.mcm;

import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.sensitiveanalysismodel.SensitiveAnalysisModel;

import java.util.Map;

/**
 * The Weighted Product Model for MCM (Multi-Criteria Model).
 */
public class WeightedProductModelMCM extends SensitiveAnalysisModel {

	/**
	 * P[i][j] is the product over k of (a_ik/a_jk)^w_k, for example for A1 and A2 it is 2.5^0.5 ·
	 * (2/3)^0.3 · 0.75^0.2 ≈ 1.32177.
	 */
	private Double[][] alternativesRatioFinalPreferences;

	/**
	 * Creates the model and computes its ratios, ranking and changes.
	 */
	public WeightedProductModelMCM(final ProblemElement[] criteria, final Map<ProblemElement, Double> criteriaWeights,
			final Double[][] decisionMatrix) {
		super(criteria, criteriaWeights, decisionMatrix);
		int alternatives = decisionMatrix.length;
		this.alternativesRatioFinalPreferences = new Double[alternatives][alternatives];
		this.ranking = new int[alternatives];
		Double[][][] weightsChanges = new Double[alternatives][alternatives][criteria.length];
		Double[][][] matrixChanges = new Double[alternatives][alternatives][criteria.length];
		for (int i = 0; i < alternatives; i++) {
			for (int j = 0; j < alternatives; j++) {
				double ratio = 1;
				for (int k = 0; k < criteria.length; k++) {
					ratio *= Math.pow(decisionMatrix[i][k] / decisionMatrix[j][k], criteriaWeights.get(criteria[k]));
				}
				this.alternativesRatioFinalPreferences[i][j] = ratio;
			}
		}
		// The rank of Ai is 1 plus the count of Aj with P[j][i] > 1, so tied alternatives share a
		// rank; A1 loses only to A3 and gets 2.
		for (int i = 0; i < alternatives; i++) {
			this.ranking[i] = 1;
			for (int j = 0; j < alternatives; j++) {
				if (this.alternativesRatioFinalPreferences[j][i] > 1) {
					this.ranking[i]++;
				}
				for (int k = 0; k < criteria.length; k++) {
					double weight = criteriaWeights.get(criteria[k]);
					double ratio = this.alternativesRatioFinalPreferences[i][j];
					double quotient = decisionMatrix[i][k] / decisionMatrix[j][k];
					// Solves P · q^δ = 1 for δ; for A1, A2 and C2, -ln 1.32177 / ln(2/3) ≈ 0.688.
					double change = -Math.log(ratio) / Math.log(quotient);
					// A quotient of 1, which covers i == j, gives a zero logarithm; only weight k
					// moves, and it must stay within [0, 1].
					weightsChanges[i][j][k] = quotient == 1 || weight + change < 0 || weight + change > 1 ? NON_FEASIBLE
							: Double.valueOf(change);
					// New a_ik = a_ik · P^(-1/w) restores a ratio of 1; for A1, A2 and C1, 25 ·
					// (1.32177^-2 − 1) ≈ −10.6903.
					matrixChanges[i][j][k] = weight == 0 ? NON_FEASIBLE
							: Double.valueOf(decisionMatrix[i][k] * (Math.pow(ratio, -1 / weight) - 1));
				}
			}
		}
		this.changes.put(FieldsChanges.CRITERIA_WEIGHTS, weightsChanges);
		this.changes.put(FieldsChanges.DECISION_MATRIX, matrixChanges);
	}

	/**
	 * @return the ratios P[i][j] of the final preferences of Ai and Aj.
	 */
	public Double[][] getAlternativesRatioFinalPreferences() {
		return this.alternativesRatioFinalPreferences;
	}
}
