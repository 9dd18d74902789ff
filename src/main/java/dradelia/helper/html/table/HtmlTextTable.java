package dradelia.helper.html.table;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;

/**
 * A table of text values shown as HTML in a browser.
 */
public class HtmlTextTable {

	private final Browser browser;
	private String[][] values;
	private final String[] colHeader;
	private final String[] rowHeader;

	/**
	 * Creates the table in the parent and renders it.
	 */
	public HtmlTextTable(final Composite parent, final String[][] values, final String[] colHeader,
			final String[] rowHeader) {
		this.browser = new Browser(parent, SWT.NONE);
		this.values = values;
		this.colHeader = colHeader;
		this.rowHeader = rowHeader;
		render();
	}

	/**
	 * Writes the values into the browser as an HTML table.
	 */
	public void render() {
		// The empty first header sits above the row-header column.
		StringBuilder html = new StringBuilder("<table border=\"1\"><tr><th></th>");
		for (String header : this.colHeader) {
			html.append("<th>").append(header).append("</th>");
		}
		html.append("</tr>");
		for (int i = 0; i < this.values.length; i++) {
			// Rows beyond the row headers get an empty header.
			html.append("<tr><th>").append(i < this.rowHeader.length ? this.rowHeader[i] : "").append("</th>");
			for (String value : this.values[i]) {
				html.append("<td>").append(value).append("</td>");
			}
			html.append("</tr>");
		}
		this.browser.setText(html.append("</table>").toString());
	}

	/**
	 * Replaces the values.
	 */
	public void refresh(final String[][] values) {
		// The values are not rendered here. render() must follow to show them.
		this.values = values;
	}

	/**
	 * @return the number of rows of values.
	 */
	public int getNumberOfRows() {
		return this.values.length;
	}

	/**
	 * @return the number of columns of values.
	 */
	public int getNumberOfColumns() {
		// At least one row is needed, or indexing row 0 throws.
		return this.values[0].length;
	}
}
