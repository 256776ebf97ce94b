/*
 * Builds the main window: a menu bar, the header panel on the left, the Pictures and Histogram
 * tabs on the right and the log at the bottom. The constructor creates one HeaderTab, ImageTab and
 * HistogramTab, stores them in static fields and places the panels their builder methods return.
 * actionPerformed handles the menu items: opening a file hands it to HeaderTab.init, which loads
 * it and fills the header and log. main schedules window creation on the Swing event thread.
 */
package fr.um2.physique.risa.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public class UserInterface extends JPanel implements ActionListener {

	private static final long serialVersionUID = 7218758652719344049L;

	/**
	 * Static so that ImageTab can reach the log through getHeaderTab; each new UserInterface
	 * replaces these references.
	 */
	private static HeaderTab headtab;
	private static ImageTab imagetab;
	private static HistogramTab histogramtab;


	JMenuBar menuBar = new JMenuBar();
	JMenu menu = new JMenu("Menu");
	JMenuItem OpenfitsItem;
	JMenuItem ClearlogItem;
	JMenuItem ExitItem;
	JMenuItem AboutItem;
	static JFrame frame;

	private final static String newline = "\n";

	public UserInterface() {

		// The 6-pixel gaps separate the menu, header, tabs and log regions.
		super(new BorderLayout(6, 6));

		menuBar.add(menu);
		OpenfitsItem = new JMenuItem("Open Fits File");
		OpenfitsItem.addActionListener(this);  
		menu.add(OpenfitsItem);
		menu.addSeparator();
		ClearlogItem = new JMenuItem("Clear Log");
		ClearlogItem.addActionListener(this); 
		menu.add(ClearlogItem);
		menu.addSeparator();
		ExitItem = new JMenuItem("Exit RISA");
		ExitItem.addActionListener(this);
		menu.add(ExitItem);

		// The variable is reused for the second menu after the first one is already in the bar, so
		// the bar keeps both menus.
		menu = new JMenu("About");
		AboutItem = new JMenuItem("About");
		AboutItem.addActionListener(this);
		menu.add(AboutItem);
		menuBar.add(menu);

		final JTabbedPane tabbedPaneright = new JTabbedPane();

		headtab = new HeaderTab();
		JPanel Panel1 = new JPanel();
		Panel1.add(headtab.HeaderDisplay());

		imagetab = new ImageTab();
		JPanel Panel2 = new JPanel();
		Panel2.setLayout(new BorderLayout(3,3));
		Panel2.add(imagetab.Picture(),BorderLayout.NORTH);
		Panel2.add(imagetab.Math(),BorderLayout.SOUTH);
		JPanel Panel21 = new JPanel();
		Panel21.setLayout(new BorderLayout(3,3));
		Panel21.add(imagetab.FitsOpen(),BorderLayout.CENTER);
		Panel21.add(imagetab.SecondFitsHead(),BorderLayout.SOUTH);
		JPanel Panel2f = new JPanel();
		Panel2f.setLayout(new BorderLayout(3,3));
		Panel2f.add(Panel2,BorderLayout.NORTH);
		Panel2f.add(Panel21,BorderLayout.SOUTH);
		tabbedPaneright.addTab("Pictures",Panel2f);

		histogramtab = new HistogramTab();
		JPanel Panel3 = new JPanel();
		Panel3.add(histogramtab.HistogramDisplay());
		tabbedPaneright.addTab("Histogram",Panel3);

		// add menu
		add(menuBar, BorderLayout.PAGE_START);
		// add header
		add(Panel1,BorderLayout.WEST);
		// add the pictures and histogram tabs
		add(tabbedPaneright, BorderLayout.EAST);
		// add the log display
		add(headtab.LogDisplay(), BorderLayout.SOUTH);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == OpenfitsItem) {

			//Create a file chooser
			final JFileChooser fc = new JFileChooser();

			int returnVal = fc.showOpenDialog(UserInterface.this);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File file = fc.getSelectedFile();
				HeaderTab.init(file);
			} else {
				headtab.log.append("Open command cancelled by user." + newline);
			}
			// Moving the caret to the end scrolls the log to its newest line after either a load
			// or a cancel.
			headtab.log.setCaretPosition(headtab.log.getDocument().getLength());
		}

		if (e.getSource() == ClearlogItem) {

			// Clearing the log leaves the header and the loaded file untouched.
			headtab.log.setText("");
		}

		if (e.getSource() == ExitItem) {

			// Ends the JVM at once with status 0, the same effect as closing the frame with
			// EXIT_ON_CLOSE.
			System.exit(0);
		}
		if (e.getSource() == AboutItem) {

			// frame is the static window set in createAndShowGUI, so the dialog is centred over
			// the main window.
			JOptionPane.showMessageDialog(frame,
					"Risa 2011\nThis software was made by Alex Morel and Sam Durand."+"\nUM2 - M1 Physique-Informatique",
					"About RISA 2011",
					JOptionPane.PLAIN_MESSAGE);
		}
	}
	private static void createAndShowGUI() {

		frame = new JFrame("RISA 2011");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		UserInterface newContentPane = new UserInterface();
		newContentPane.setOpaque(true);
		frame.setContentPane(newContentPane);

		// pack sizes the frame from the preferred sizes of the panels, including the row and
		// column counts given to the text areas.
		frame.pack();
		frame.setVisible(true);
	}

	public static void main(String[] args) {

		// Building the interface on the event dispatch thread keeps all Swing component creation
		// on the thread that later handles clicks.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});
	}
	public static HeaderTab getHeaderTab(){
		return headtab;
	}
	public static HistogramTab getHistogramTab(){
		return histogramtab;
	}
}
