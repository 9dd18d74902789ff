/*
 * Builds a weighted product model of four alternatives and three criteria weighted 0.5, 0.3 and
 * 0.2, hands it to a WeightedProductModelUI, and places a ranking table, a criteria-weight changes
 * table and a chart against the first criterion's weight in one fill-layout shell. It then runs
 * the SWT event loop. setModel must come before the create calls, because the base UI's name
 * helpers read the model.
 */
package dradelia;

import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.sensitiveanalysismodel.SensitiveAnalysisModel;
import dradelia.entity.sensitiveanalysismodel.ui.wpm.mcm.WeightedProductModelUI;
import dradelia.entity.sensitiveanalysismodel.wpm.mcm.WeightedProductModelMCM;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows the sensitive analysis of a worked example in a window.
 */
public class Example {

	/**
	 * Opens the window and runs its event loop until it is closed.
	 */
	public static void main(final String[] args) {
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("WPM sensitive analysis");
		shell.setLayout(new FillLayout());
		// ProblemElement keeps Object's equals and hashCode, so each weight is found only through
		// these exact instances; an unmapped criterion unboxes a null weight and throws in the
		// model constructor.
		Criterion[] criteria = { new Criterion(), new Criterion(), new Criterion() };
		Map<ProblemElement, Double> weights = new HashMap<ProblemElement, Double>();
		weights.put(criteria[0], 0.5);
		weights.put(criteria[1], 0.3);
		weights.put(criteria[2], 0.2);
		WeightedProductModelUI ui = new WeightedProductModelUI();
		// Row i is alternative Ai and column k belongs to criteria[k]; the constructor computes
		// all ratios and changes at once.
		ui.setModel(new WeightedProductModelMCM(criteria, weights, new Double[][] { { 25.0, 20.0, 15.0 },
				{ 10.0, 30.0, 20.0 }, { 30.0, 10.0, 30.0 }, { 20.0, 20.0, 10.0 } }));
		ui.createRankingTable(shell);
		ui.createChangesTable(shell, SensitiveAnalysisModel.FieldsChanges.CRITERIA_WEIGHTS);
		ui.createRankingEvolutionChart(shell, criteria, criteria[0], 500, 400, SWT.NONE);
		shell.setSize(1200, 450);
		shell.open();
		// Sleeps whenever no event is pending, until the window is closed.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
	}
}
