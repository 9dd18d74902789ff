package dradelia.entity.sensitiveanalysismodel.ui.wpm.mcm.chart;

import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.sensitiveanalysismodel.ui.chart.RankingEvolutionChart;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Specific ranking evolution chart of the WPM for MCM (Multi-Criteria Model).
 */
public class WPMRankingEvolutionChart extends RankingEvolutionChart {

	/**
	 * Creates the dataset with one series per pair of alternatives.
	 * 
	 * @return the dataset.
	 */
	@Override
	public XYDataset createDataset() {
		this.dataset = new XYSeriesCollection();

		for (XYSeries xySerie : computeEvolutionChart()) {
			this.dataset.addSeries(xySerie);
		}
		return this.dataset;
	}

	/**
	 * Computes the evolution chart for WPM.
	 * 
	 * @return the evolutions.
	 */
	private List<XYSeries> computeEvolutionChart() {
		List<XYSeries> alternativeSeries = new LinkedList<XYSeries>();
		// One series per unordered pair i < j, named with 1-based indices such as "A1 - A3".
		for (int i = 0; i < this.model.getDecisionMatrix().length - 1; i++) {
			for (int j = i + 1; j < this.model.getDecisionMatrix().length; j++) {
				XYSeries serie = new XYSeries("A" + (i + 1) + " - " + "A" + (j + 1));
				// The weight runs from 0.01 to 1.00 in steps of 0.01. The bound sits above 1 so
				// that accumulated floating error does not drop the 1.00 point. x is rounded to
				// two decimals to hide that error, so 0.30000000000000004 plots as 0.3.
				for (double k = 0.01; k <= 1.01; k += 0.01) {
					Double preference = computeAlternativeRatioFinalPreferenceInferWeights(i, j,
							computeInferredWeights(k));
					serie.add(Math.round(k * 100) / 100.0, preference);
				}
				alternativeSeries.add(serie);
			}
		}
		return alternativeSeries;
	}

	/**
	 * Computes the final preference of both alternatives with the inferred
	 * weights according to the selected criterion and its computed weights.
	 * 
	 * @param firstAlternative
	 * @param secondAlternative
	 * @param weights
	 * @return the final preference.
	 */
	private Double computeAlternativeRatioFinalPreferenceInferWeights(final int firstAlternative,
			final int secondAlternative, Double[] weights) {
		Double[][] decisionMatrix = this.model.getDecisionMatrix();
		// Product of per-criterion value ratios raised to their weights. For example, 4/2 and 9/3,
		// each weighted 0.5, give sqrt(2)*sqrt(3) ≈ 2.449. A zero value in the second alternative
		// makes it infinite or NaN.
		double alternativeRatioFinalPreference = 1;
		for (int criterion = 0; criterion < this.criteria.length; criterion++) {
			alternativeRatioFinalPreference *= Math.pow(decisionMatrix[firstAlternative][criterion]
					/ decisionMatrix[secondAlternative][criterion], weights[criterion]);
		}
		return alternativeRatioFinalPreference;
	}

	/**
	 * Computes the inferred weights for the selected criterion.
	 * 
	 * @param evolutionWeight
	 * @return the inferred weights.
	 */
	private Double[] computeInferredWeights(final double evolutionWeight) {
		Map<ProblemElement, Double> criteriaWeights = this.model.getCriteriaWeights();
		Double[] inferWeights = new Double[criteriaWeights.size()];
		List<ProblemElement> criteria = Arrays.asList(this.criteria);
		// The selected criterion must be in the criteria array, or indexOf returns -1 and the
		// assignment throws. The array length comes from the weight map, so both must have the
		// same size.
		int indexSelectedCriterion = criteria.indexOf(this.criterion);
		inferWeights[indexSelectedCriterion] = evolutionWeight;
		for (ProblemElement cr : criteria) {
			if (!cr.equals(this.criterion)) {
				// The other weights are scaled in proportion. With weights 0.5, 0.3, 0.2, the
				// first selected and k = 0.8, they become 0.12 and 0.08, which keeps the sum at 1.
				// A selected weight of 1 divides by zero.
				inferWeights[criteria.indexOf(cr)] = (1 - evolutionWeight) / (1 - criteriaWeights.get(this.criterion))
						* criteriaWeights.get(cr);
			}
		}
		return inferWeights;
	}
}
