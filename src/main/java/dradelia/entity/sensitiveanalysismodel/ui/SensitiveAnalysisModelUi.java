package dradelia.entity.sensitiveanalysismodel.ui;

import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.sensitiveanalysismodel.SensitiveAnalysisModel;
import dradelia.entity.sensitiveanalysismodel.ui.chart.RankingEvolutionChart;
import dradelia.helper.html.table.HtmlTextTable;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;

/**
 * The base of the UIs of the sensitive analysis models.
 */
public abstract class SensitiveAnalysisModelUi {

	protected SensitiveAnalysisModel model;
	protected HtmlTextTable rankingTable;
	protected HtmlTextTable changesTable;
	protected RankingEvolutionChart chart;

	/**
	 * Sets the model to show.
	 */
	public void setModel(final SensitiveAnalysisModel model) {
		this.model = model;
	}

	/**
	 * @return "A1 - A2", "A1 - A3", ... for each pair Ai - Aj with i < j.
	 */
	protected String[] getShortenedPairAlternativesNames() {
		return getPairAlternativesNames(false);
	}

	/**
	 * @return "A1 - A2", "A1 - A3", ... for each ordered pair Ai - Aj with i != j.
	 */
	protected String[] getShortenedAllPairAlternativesNames() {
		// For n alternatives this gives n(n−1) names, so 4 alternatives give 12.
		return getPairAlternativesNames(true);
	}

	/**
	 * @return the names of the pairs, ordered or with i < j.
	 */
	private String[] getPairAlternativesNames(final boolean ordered) {
		List<String> names = new ArrayList<String>();
		// The model must be set first. The count of alternatives is the number of matrix rows.
		int alternatives = this.model.getDecisionMatrix().length;
		for (int i = 0; i < alternatives; i++) {
			// When ordered, j starts at 0 and the i != j test skips the diagonal. Otherwise j
			// starts past i and never meets it.
			for (int j = ordered ? 0 : i + 1; j < alternatives; j++) {
				if (i != j) {
					names.add("A" + (i + 1) + " - " + "A" + (j + 1));
				}
			}
		}
		return names.toArray(new String[names.size()]);
	}

	/**
	 * @return "C1", "C2", ... for each criterion.
	 */
	protected String[] getShortenedCriteriaNames() {
		// The criteria are counted from the weights map, so each criterion needs exactly one entry
		// for the names to match the matrix columns.
		String[] names = new String[this.model.getCriteriaWeights().size()];
		for (int k = 0; k < names.length; k++) {
			names[k] = "C" + (k + 1);
		}
		return names;
	}

	/**
	 * Creates the ranking table in the composite.
	 */
	public abstract HtmlTextTable createRankingTable(Composite rankingSection);

	/**
	 * Creates the table of the changes of that type in the composite.
	 */
	public abstract HtmlTextTable createChangesTable(Composite changesSection,
			SensitiveAnalysisModel.FieldsChanges typeChange);

	/**
	 * Shows the changes of that type in the changes table.
	 */
	public abstract void refreshChangesTable(SensitiveAnalysisModel.FieldsChanges typeChange);

	/**
	 * Shows the model's ranking in the ranking table.
	 */
	public abstract void refreshRankingTable();

	/**
	 * Creates the chart of the ratios against the criterion's weight in the container.
	 */
	public abstract RankingEvolutionChart createRankingEvolutionChart(Composite container, ProblemElement[] criteria,
			Criterion criterion, int width, int height, int style);
}
