package dradelia.entity.sensitiveanalysismodel.ui.chart;

import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.sensitiveanalysismodel.SensitiveAnalysisModel;

import org.eclipse.swt.widgets.Composite;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.experimental.chart.swt.ChartComposite;

/**
 * The base of the charts of the ratios against the weight of one criterion.
 */
public abstract class RankingEvolutionChart {

	protected SensitiveAnalysisModel model;
	protected ProblemElement[] criteria;
	protected Criterion criterion;
	protected XYSeriesCollection dataset;

	/**
	 * @return the dataset of the chart.
	 */
	public abstract XYDataset createDataset();

	/**
	 * Shows the XY line chart of the dataset, against the criterion's weight, in the container.
	 */
	public void initialize(final SensitiveAnalysisModel model, final ProblemElement[] criteria,
			final Criterion criterion, final Composite container, final int width, final int height, final int style) {
		// These are set before createDataset runs so a subclass can read them.
		this.model = model;
		this.criteria = criteria;
		this.criterion = criterion;
		// No title; legend and tooltips on; URLs off.
		JFreeChart chart = ChartFactory.createXYLineChart(null, "Weight", "Ratio", createDataset(),
				PlotOrientation.VERTICAL, true, true, false);
		// The composite is buffered, and its size is set explicitly.
		new ChartComposite(container, style, chart, true).setSize(width, height);
	}
}
