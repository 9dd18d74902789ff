package dradelia.entity.sensitiveanalysismodel.ui.wpm.mcm;

import static dradelia.entity.sensitiveanalysismodel.wpm.mcm.WeightedProductModelMCMTest.CRITERIA;
import static dradelia.entity.sensitiveanalysismodel.wpm.mcm.WeightedProductModelMCMTest.MATRIX;
import static dradelia.entity.sensitiveanalysismodel.wpm.mcm.WeightedProductModelMCMTest.model;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dradelia.entity.sensitiveanalysismodel.SensitiveAnalysisModel.FieldsChanges;

import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.jfree.data.xy.XYDataset;
import org.jfree.experimental.chart.swt.ChartComposite;
import org.junit.After;
import org.junit.Test;

/**
 * Tests the jobs of the WPM UI on a real shell, on the worked example.
 */
public class WeightedProductModelUITest {

	private Shell shell = new Shell(Display.getDefault());
	private WeightedProductModelUI ui = new WeightedProductModelUI();

	/**
	 * Hands the worked example to the UI.
	 */
	public WeightedProductModelUITest() {
		this.shell.setLayout(new FillLayout());
		this.ui.setModel(model(MATRIX, 0.5, 0.3, 0.2));
	}

	/**
	 * Closes the shell.
	 */
	@After
	public void tearDown() {
		this.shell.dispose();
	}

	/**
	 * @return the table's page, a row a line, once it shows the expected text.
	 */
	private String text(final String expected) {
		String text = "";
		// The browser renders asynchronously, so this polls for up to 20 seconds. On timeout it
		// returns the last text, and the assertion message shows it.
		for (long end = System.currentTimeMillis() + 20000; !text.contains(expected)
				&& System.currentTimeMillis() < end;) {
			if (!this.shell.getDisplay().readAndDispatch()) {
				// The table must be the shell's first child. innerText separates cells with tabs
				// and rows with newlines.
				text = (String) ((Browser) this.shell.getChildren()[0]).evaluate("return document.body.innerText;");
			}
		}
		return text;
	}

	/**
	 * The ratio and the ranking of each pair.
	 */
	@Test
	public void createRankingTable() {
		this.ui.createRankingTable(this.shell);
		String text = text("A3 - A4");
		// There are six pairs but only four ranks, so the last two rows have an empty ranking
		// cell. "A3->1" means A3 ranks first.
		assertTrue(text, text.contains("Ratio\tRanking\nA1 - A2\t1.32177\tA1->2\nA1 - A3\t0.97839\tA2->4\n"
				+ "A1 - A4\t1.21248\tA3->1\nA2 - A3\t0.74021\tA4->3\nA2 - A4\t0.91731\t\nA3 - A4\t1.23926"));
	}

	/**
	 * Two alternatives: one pair, two ranks.
	 */
	@Test
	public void createRankingTableOfTwo() {
		this.ui.setModel(model(new Double[][] { MATRIX[0], MATRIX[1] }, 0.5, 0.3, 0.2));
		this.ui.createRankingTable(this.shell);
		String text = text("A2->2");
		assertTrue(text, text.contains("A1 - A2\t1.32177\tA1->1\nA2->2"));
	}

	/**
	 * The weights' changes of each ordered pair, the last alternative's too.
	 */
	@Test
	public void createChangesTable() {
		this.ui.createChangesTable(this.shell, FieldsChanges.CRITERIA_WEIGHTS);
		String text = text("A4 - A3");
		// The A1 - A2 change on C3 is N/F because 0.2 + 0.970 exceeds 1.
		assertTrue(text, text.contains("C1\tC2\tC3\nA1 - A2\t-0.3045\t0.688\tN/F\n"));
		// Ordered pairs put the last alternative first too, as in A4 - A3.
		assertTrue(text, text.contains("\nA4 - A3\tN/F\t0.3095\t-0.1953"));
	}

	/**
	 * The table then shows the decision matrix's changes.
	 */
	@Test
	public void refreshChangesTable() {
		this.ui.createChangesTable(this.shell, FieldsChanges.CRITERIA_WEIGHTS);
		text("A4 - A3");
		this.ui.refreshChangesTable(FieldsChanges.DECISION_MATRIX);
		// It waits for a value only the new page has, since the old page is still shown until
		// then.
		String text = text("-10.6903");
		assertTrue(text, text.contains("A1 - A2\t-10.6903\t-12.1081\t-11.2819\n"));
		assertTrue(text, text.contains("\nA4 - A3\t10.7151\t20.8852\t19.2284"));
	}

	/**
	 * The table then shows a new model, with A1 and A2 swapped.
	 */
	@Test
	public void refreshRankingTable() {
		this.ui.createRankingTable(this.shell);
		text("A3 - A4");
		// After swapping A1 and A2, P[0][1] becomes 1 / 1.32177 ≈ 0.75656, and the new A1 ranks 4.
		this.ui.setModel(model(new Double[][] { MATRIX[1], MATRIX[0], MATRIX[2], MATRIX[3] }, 0.5, 0.3, 0.2));
		this.ui.refreshRankingTable();
		String text = text("0.75656");
		assertTrue(text, text.contains("A1 - A2\t0.75656\tA1->4\n"));
	}

	/**
	 * One series a pair, from 0.01 to 1.0, through the ratio at C1's own weight.
	 */
	@Test
	public void createRankingEvolutionChart() {
		this.ui.createRankingEvolutionChart(this.shell, CRITERIA, CRITERIA[0], 400, 300, 0);
		XYDataset dataset = ((ChartComposite) this.shell.getChildren()[0]).getChart().getXYPlot().getDataset();
		// There are 100 points from 0.01 in steps of 0.01, so item 49 sits at x = 0.5, C1's own
		// weight, and gives the model's ratios.
		double[] ratios = { 1.32177, 0.97839, 1.21248, 0.74021, 0.91731, 1.23926 };
		assertEquals(ratios.length, dataset.getSeriesCount());
		for (int series = 0; series < ratios.length; series++) {
			assertEquals(100, dataset.getItemCount(series));
			assertEquals(0.01, dataset.getXValue(series, 0), 0);
			assertEquals(1.0, dataset.getXValue(series, 99), 0);
			assertEquals(ratios[series], dataset.getYValue(series, 49), 1e-5);
		}
	}
}
