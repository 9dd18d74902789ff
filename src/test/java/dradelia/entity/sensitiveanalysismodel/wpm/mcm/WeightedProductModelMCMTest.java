/*
 * Checks the weighted product model on the worked example, covering the ratio, the ranking, both
 * change formulas and each branch that stores NON_FEASIBLE. CRITERIA, MATRIX and model are static
 * so the UI test imports and reuses them.
 */
package dradelia.entity.sensitiveanalysismodel.wpm.mcm;

import static dradelia.entity.sensitiveanalysismodel.SensitiveAnalysisModel.NON_FEASIBLE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.sensitiveanalysismodel.SensitiveAnalysisModel.FieldsChanges;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Tests the rules of the Weighted Product Model on the worked example.
 */
public class WeightedProductModelMCMTest {

	/**
	 * Shared instances, because the model finds weights only by these exact keys.
	 */
	public static final Criterion[] CRITERIA = { new Criterion(), new Criterion(), new Criterion() };
	public static final Double[][] MATRIX = { { 25.0, 20.0, 15.0 }, { 10.0, 30.0, 20.0 }, { 30.0, 10.0, 30.0 },
			{ 20.0, 20.0, 10.0 } };

	/**
	 * Creates the model of the matrix with these weights of CRITERIA.
	 */
	public static WeightedProductModelMCM model(final Double[][] matrix, final double... weights) {
		// More weights than CRITERIA throws an index error, and fewer leave a criterion without a
		// weight.
		Map<ProblemElement, Double> criteriaWeights = new HashMap<ProblemElement, Double>();
		for (int k = 0; k < weights.length; k++) {
			criteriaWeights.put(CRITERIA[k], weights[k]);
		}
		return new WeightedProductModelMCM(CRITERIA, criteriaWeights, matrix);
	}

	/**
	 * The ratio, the ranking, each change formula and each non feasible branch.
	 */
	@Test
	public void computesRatiosRankingAndChanges() {
		WeightedProductModelMCM model = model(MATRIX, 0.5, 0.3, 0.2);
		assertEquals(1.32177, model.getAlternativesRatioFinalPreferences()[0][1], 1e-5);
		// A3 beats every other alternative, A1 loses only to A3, A4 loses to A1 and A3, and A2
		// loses to all three.
		assertArrayEquals(new int[] { 2, 4, 1, 3 }, model.getRanking());
		Double[][][] weights = model.getChanges(FieldsChanges.CRITERIA_WEIGHTS);
		assertEquals(0.688, weights[0][1][1], 1e-4);
		// For C3, δ = −0.27897 / ln 0.75 ≈ 0.97, so 0.2 + 0.97 passes 1; assertSame checks the
		// shared constant, not merely a NaN.
		assertSame("weight above 1", NON_FEASIBLE, weights[0][1][2]);
		// A1 against A4 gives δ ≈ −0.86 for C1, which takes 0.5 below zero.
		assertSame("weight below 0", NON_FEASIBLE, weights[0][3][0]);
		// Both alternatives score 20 on C2, so the quotient is 1.
		assertSame("equal values", NON_FEASIBLE, weights[0][3][1]);
		assertEquals(-10.6903, model.getChanges(FieldsChanges.DECISION_MATRIX)[0][1][0], 1e-4);
		// A zero weight would make the exponent −1/w infinite.
		assertSame("zero weight", NON_FEASIBLE,
				model(MATRIX, 0.8, 0.2, 0.0).getChanges(FieldsChanges.DECISION_MATRIX)[0][1][2]);
	}
}
