/*
 * Builds a placeholder panel for the Histogram tab holding only a "Histogram" label; UserInterface
 * calls HistogramDisplay once.
 */
package fr.um2.physique.risa.gui;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class HistogramTab extends JPanel {

	private static final long serialVersionUID = -6205541050246114168L;

	protected JPanel HistogramDisplay() {
		JPanel HistogramPane = new JPanel();
		JLabel label = new JLabel("Histogram");
		HistogramPane.add(label);
		return HistogramPane;
	}
}
