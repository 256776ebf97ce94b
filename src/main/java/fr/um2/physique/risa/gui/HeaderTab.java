package fr.um2.physique.risa.gui;

import java.awt.Color;
import java.awt.Insets;
import java.io.File;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * log and head are static, so the panels built by the latest LogDisplay/HeaderDisplay call own
 * them. init and fillheader fail with NullPointerException if called before those panels exist.
 */
public class HeaderTab extends JPanel {

	private static final long serialVersionUID = 6517401898914698745L;
	private final static String newline = "\n";

	static JTextArea log;
	static JTextArea head;

	Border blackline = BorderFactory.createLineBorder(Color.gray);

	protected JPanel HeaderDisplay() {
		// header is displayed here
		head = new JTextArea(20, 30);
		head.setMargin(new Insets(5, 5, 5, 5));
		head.setEditable(false);
		JScrollPane ScrollHead = new JScrollPane(head);
		TitledBorder titled = BorderFactory.createTitledBorder(blackline,"Header");
		JPanel headPanel = new JPanel();
		headPanel.setLayout(new BoxLayout(headPanel, BoxLayout.Y_AXIS));
		headPanel.setBorder(titled);
		headPanel.add(ScrollHead);
		return headPanel;
	}

	protected JPanel LogDisplay() {
		// log is displayed here
		log = new JTextArea(5, 50);
		log.setMargin(new Insets(5, 5, 5, 5));
		log.setEditable(false);
		JScrollPane ScrollLog = new JScrollPane(log);
		TitledBorder titled = BorderFactory.createTitledBorder(blackline,"Log");
		JPanel logPanel = new JPanel();
		logPanel.setBorder(titled);
		logPanel.add(ScrollLog);
		return logPanel;
	}
	
	/**
	 * "Loaded" is logged only after loadFile succeeds. Any exception, including one from filling
	 * the header, ends in the load error message.
	 */
	public static void init(File file) {
		// tries to create a FitsHandler object with the input file
		// fills the log and header
		try {
			CoreInterface.loadFile(file);
			log.append("Loaded :  " + CoreInterface.getFileName() + "." + newline);
			fillheader(head);
		} catch (Exception e) {
			displayLoadError(file);
		}
	}

	/**
	 * Clearing first keeps repeated loads from stacking headers. Lines appear in the map's
	 * iteration order.
	 */
	public static void fillheader(JTextArea head) {
		// reset the head text area and displays
		// all the <key>/<value> entries through a Map
		head.setText("");
		head.append("Current : "+ CoreInterface.getFileName() + newline);
		Map<String, String> headermap = CoreInterface.getHeaderMap();
		for (Map.Entry<String, String> entry : headermap.entrySet()) {
			head.append(entry.getKey() + " : " + entry.getValue() + newline);
		}
	}

	public static void displayLoadError(File file) {
		// appends a long error in the log
		log.append("Loading error :  " + file.getName() + newline);
		log.append(" - not compatible FITS format. " + newline);
		log.append(" - header might be too long. " + newline);
	}
	
	public JTextArea getAppLog() {
		// return the log
		return log;
	}
}
