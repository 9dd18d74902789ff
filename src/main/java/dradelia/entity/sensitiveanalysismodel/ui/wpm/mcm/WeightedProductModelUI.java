package dradelia.entity.sensitiveanalysismodel.ui.wpm.mcm;

import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.sensitiveanalysismodel.SensitiveAnalysisModel;
import dradelia.entity.sensitiveanalysismodel.ui.SensitiveAnalysisModelUi;
import dradelia.entity.sensitiveanalysismodel.ui.chart.RankingEvolutionChart;
import dradelia.entity.sensitiveanalysismodel.ui.wpm.mcm.chart.WPMRankingEvolutionChart;
import dradelia.entity.sensitiveanalysismodel.wpm.mcm.WeightedProductModelMCM;
import dradelia.helper.html.table.HtmlTextTable;

import org.eclipse.swt.widgets.Composite;

/**
 * The implementation of the Weighted Product Model UI for MCM (Multi-Criteria
 * Model).
 */
public class WeightedProductModelUI extends SensitiveAnalysisModelUi {

	/**
	 * Creates the ranking table.
	 * 
	 * @param rankingSection
	 *            swt composite.
	 * @return the ranking table.
	 */
	@Override
	public HtmlTextTable createRankingTable(final Composite rankingSection) {
		String[] rowHeader = getShortenedPairAlternativesNames();
		String[] colHeader = { "Ratio", "Ranking" };
		// The cast assumes the model is a WeightedProductModelMCM; any other model throws
		// ClassCastException here.
		this.rankingTable = new HtmlTextTable(
				rankingSection,
				loadRanking(this.model.getRanking(),
						((WeightedProductModelMCM) this.model).getAlternativesRatioFinalPreferences(), rowHeader.length,
						colHeader.length), colHeader, rowHeader);
		return this.rankingTable;
	}

	/**
	 * Converts the ranking's <tt>int[]</tt> representation to a matrix
	 * <tt>String</tt> representation.
	 * 
	 * @param ranking
	 * @param preferences
	 * @param numRows
	 * @param numCols
	 * 
	 * @return the matrix ranking representation.
	 */
	private String[][] loadRanking(final int[] ranking, final Double[][] preferences, final int numRows,
			final int numCols) {
		// Start from empty strings so that cells not written below show blank instead of null.
		String[][] valuesSTR = initialize(Math.max(numRows, ranking.length), numCols);
		int cont = 0;
		// Rows follow the unordered pairs i < j, in the same order as the pair headers. With 4
		// alternatives, cont runs 0..5 for (1,2), (1,3), (1,4), (2,3), (2,4), (3,4).
		for (int i = 0; i < this.model.getDecisionMatrix().length - 1; i++) {
			for (int j = i + 1; j < this.model.getDecisionMatrix().length; j++) {
				// Rounds the ratio to five decimals, e.g. 1.2345678 becomes 1.23457.
				valuesSTR[cont][0] = (Math.round(preferences[i][j] * 100000) / 100000.0) + "";
				cont++;
			}
		}
		// The ranking column fills one row per alternative, starting at row 0, so the table has
		// at least as many rows as alternatives.
		for (int i = 0; i < this.model.getDecisionMatrix().length; i++) {
			valuesSTR[i][1] = "A" + (i + 1) + "->" + ranking[i];
		}
		return valuesSTR;
	}

	/**
	 * Creates a string matrix representation of the content.
	 * 
	 * @param numRows
	 * @param numCols
	 * @return the string value.
	 */
	private String[][] initialize(final int numRows, final int numCols) {
		String[][] valueSTR = new String[numRows][numCols];
		for (int i = 0; i < valueSTR.length; i++) {
			for (int j = 0; j < valueSTR[i].length; j++) {
				valueSTR[i][j] = "";
			}
		}
		return valueSTR;
	}

	/**
	 * Creates the changes table.
	 * 
	 * @param changesSection
	 *            swt composite.
	 * @param typeChange
	 *            the type of change.
	 * @return the changes table.
	 */
	@Override
	public HtmlTextTable createChangesTable(final Composite changesSection, 
			final SensitiveAnalysisModel.FieldsChanges typeChange) {
		String[] rowHeader = getShortenedAllPairAlternativesNames();
		String[] colHeader = getShortenedCriteriaNames();
		this.changesTable = new HtmlTextTable(changesSection,
				loadChanges(this.model.getChanges(typeChange), rowHeader.length, colHeader.length), colHeader, rowHeader);
		return this.changesTable;
	}

	/**
	 * Converts the changes <tt>Double</tt> array representation to a string
	 * matrix representation.
	 * 
	 * @param changes
	 * @param numberOfRows
	 * @param numberOfColumns
	 * @return the string representation.
	 */
	private String[][] loadChanges(final Double[][][] changes, final int numberOfRows, final int numberOfColumns) {
		String[][] valuesSTR = new String[numberOfRows][numberOfColumns];
		int cont = 0;
		// Each written row is an ordered pair (i, j) with i != j. cont counts only those rows, and
		// k walks the criteria columns.
		for (int i = 0; i < this.model.getDecisionMatrix().length; i++) {
			for (int j = 0; j < this.model.getDecisionMatrix().length; j++) {
				if (i != j) {
					for (int k = 0; k < valuesSTR[i].length; k++) {
						Double change = changes[i][j][k];
						// Infeasible changes are shown as "N/F". Other values are rounded to four
						// decimals, e.g. 0.123456 becomes 0.1235.
						if (change != SensitiveAnalysisModel.NON_FEASIBLE) {
							valuesSTR[cont][k] = (Math.round(change * 10000) / 10000.0) + "";
						} else {
							valuesSTR[cont][k] = "N/F";
						}
					}
					cont++;
				}
			}
		}
		return valuesSTR;
	}

	/**
	 * Refreshes the changes table.
	 * 
	 * @param typeChange
	 */
	@Override
	public void refreshChangesTable(final SensitiveAnalysisModel.FieldsChanges typeChange) {
		// Reuses the existing table's dimensions, so createChangesTable must have run first.
		this.changesTable.refresh(loadChanges(this.model.getChanges(typeChange), this.changesTable.getNumberOfRows(),
				this.changesTable.getNumberOfColumns()));
		this.changesTable.render();
	}

	/**
	 * Refreshes the ranking table.
	 */
	@Override
	public void refreshRankingTable() {
		// Reuses the existing table's dimensions, so createRankingTable must have run first.
		this.rankingTable
				.refresh(loadRanking(this.model.getRanking(),
						((WeightedProductModelMCM) this.model).getAlternativesRatioFinalPreferences(),
						this.rankingTable.getNumberOfRows(), this.rankingTable.getNumberOfColumns()));
		this.rankingTable.render();
	}

	/**
	 * Creates the specific ranking evolution chart of WPM.
	 * 
	 * @param container
	 *            swt container (shell).
	 * @param criteria
	 *            the criteria to evaluate the model.
	 * @param criterion
	 *            the selected criterion to compute the ranking evolution
	 *            chart.
	 * @param width
	 * @param height
	 * @param style
	 * @return the specific ranking evolution chart.
	 */
	@Override
	public RankingEvolutionChart createRankingEvolutionChart(final Composite container, final ProblemElement[] criteria,
			final Criterion criterion, final int width, final int height, final int style) {
		this.chart = new WPMRankingEvolutionChart();
		this.chart.initialize(this.model, criteria, criterion, container, width, height, style);
		return this.chart;
	}
}
