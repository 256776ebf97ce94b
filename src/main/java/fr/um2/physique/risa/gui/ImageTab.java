/*
 * Builds the controls of the Pictures tab and dispatches their clicks to CoreInterface. Picture,
 * Math, FitsOpen and SecondFitsHead each create their buttons or text area, register this object
 * as listener and return a titled panel; UserInterface calls all four before any click can arrive.
 * actionPerformed compares the event source with each button field, prompts for numbers where an
 * operation needs them, and reports bad numbers or null pointers in the shared log kept by
 * HeaderTab. A second FITS file picked with Open is kept in a field and reused by the Addition and
 * Subtraction buttons.
 */
package fr.um2.physique.risa.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import fr.um2.physique.risa.core.fits.FitsHandler;

public class ImageTab extends JPanel implements ActionListener {

	private static final long serialVersionUID = -4108302458785320539L;
	/**
	 * Each button field stays null until its panel builder runs, so a comparison with the event
	 * source is only meaningful once that builder has been called.
	 */
	JButton rawButton;
	JButton invertButton;
	JButton antiClockButton;
	JButton clockButton;
	JButton horizontalButton;
	JButton verticalButton;
	JButton logButton;
	JButton addButton;
	JButton multiButton;
	JButton minButton;
	JButton maxButton;
	JButton minMaxButton;	
	JButton openfits;
	JButton plus;
	JButton minus;
	JFrame frame;
	JFileChooser fileChooser ;
    /**
     * Holds the last approved second file; it stays null until Open succeeds and is reused by
     * every later Addition or Subtraction click.
     */
    File secFits;
	
    
    /**
     * Static, so the text area created by SecondFitsHead is the one that actionPerformed fills
     * when Open is used.
     */
    static JTextArea SecondHeader;

	Border blackline = BorderFactory.createLineBorder(Color.gray);

	protected JPanel Picture() {

		rawButton = new JButton("Raw");
		rawButton.addActionListener(this);
		invertButton = new JButton("Inverted");
		invertButton.addActionListener(this);
		antiClockButton = new JButton("90 Anti-Clockwise Rotation");
		antiClockButton.addActionListener(this);
		clockButton = new JButton("90 Clockwise Rotation");
		clockButton.addActionListener(this);
		horizontalButton = new JButton("Horizontal Symetry ");
		horizontalButton.addActionListener(this);
		verticalButton = new JButton("Vertical Symetry");
		verticalButton.addActionListener(this);
		
		TitledBorder titled = BorderFactory.createTitledBorder(blackline,"Display Picture Options");
		JPanel picturePane = new JPanel();
		// Zero rows with two columns lets the grid grow downward, placing the six buttons in three
		// rows of two.
		GridLayout experimentLayout = new GridLayout(0,2);
		picturePane.setLayout(experimentLayout);
		picturePane.add(rawButton);
		picturePane.add(invertButton);
		picturePane.add(antiClockButton);
		picturePane.add(clockButton);
		picturePane.add(horizontalButton);
		picturePane.add(verticalButton);
		picturePane.setBorder(titled); 

		return picturePane;
	}

	protected JPanel Math() {

		logButton = new JButton("Log"); 
		logButton.addActionListener(this);
		addButton = new JButton("Add/Substract");
		addButton.addActionListener(this);
		multiButton = new JButton("Multiply");
		multiButton.addActionListener(this);
		minButton = new JButton("Min");
		minButton.addActionListener(this);
		maxButton = new JButton("Max");
		maxButton.addActionListener(this);
		minMaxButton = new JButton("Min + Max");
		minMaxButton.addActionListener(this);
		TitledBorder titled = BorderFactory.createTitledBorder(blackline,"Mathematical Options");

		JPanel mathPane = new JPanel();
		GridLayout experimentLayout = new GridLayout(0,2);
		mathPane.setLayout(experimentLayout);
		mathPane.add(logButton);
		mathPane.add(addButton);
		mathPane.add(multiButton);
		mathPane.add(minButton);
		mathPane.add(maxButton);
		mathPane.add(minMaxButton);
		mathPane.setBorder(titled);

		return mathPane;

	}

	/**
	 * The file chooser is created once here, so later Open dialogs start from the folder of the
	 * previous choice.
	 */
	protected JPanel FitsOpen() {

		fileChooser = new JFileChooser();

		openfits = new JButton("Open");
		openfits.addActionListener(this);
		JLabel fitsoperationlab = new JLabel("Operations");
		plus = new JButton("Addition");
		plus.addActionListener(this);
		minus = new JButton("Subtraction");
		minus.addActionListener(this);
		
        TitledBorder titled = BorderFactory.createTitledBorder(blackline,"Second FITS Options");
		JPanel fitsopenpane = new JPanel();
		fitsopenpane.add(openfits);
		fitsopenpane.add(fitsoperationlab);
		fitsopenpane.add(plus);
		fitsopenpane.add(minus);
		fitsopenpane.setBorder(titled);

		return fitsopenpane;

	}

	protected JPanel SecondFitsHead() {

		//Second header is displayed here
		SecondHeader = new JTextArea(10,30);
		SecondHeader.setMargin(new Insets(5,5,5,5));
		SecondHeader.setEditable(false);
		JScrollPane ScrollSecondHead = new JScrollPane(SecondHeader);
        JPanel SecondHeaderPane = new JPanel(); 
		SecondHeaderPane.add(ScrollSecondHead, BorderLayout.SOUTH);
		return SecondHeaderPane;
	}

	@Override
	public void actionPerformed(ActionEvent e) throws NullPointerException{
		// The checks are separate ifs, but a click has one source, so only one branch acts per
		// event.
		try {
			if (e.getSource() == rawButton) {
				CoreInterface.displayRaw();
			}
			if (e.getSource() == invertButton) {
				CoreInterface.displayInverted();
			}
			if (e.getSource() == antiClockButton) {
				CoreInterface.displayLFlipped();
			}
			if (e.getSource() == clockButton) {
				CoreInterface.displayRFlipped();
			}
			if (e.getSource() == horizontalButton) {
				CoreInterface.displayHFlipped();
			}
			if (e.getSource() == verticalButton) {
				CoreInterface.displayVFlipped();
			}
			if (e.getSource() == logButton) {
				CoreInterface.displayLog();
			}
			// Any text that Double.valueOf rejects, such as "abc" or an empty entry, ends here and
			// logs a value error instead of displaying; "1e3" is accepted as 1000.0.
			try{
				if (e.getSource() == addButton) {
					String s = (String) JOptionPane.showInputDialog(
							frame,
							"Enter value to add",
							"Input Box",
							JOptionPane.PLAIN_MESSAGE,
							null, null, "Add");
					// A null string means the dialog was cancelled, so nothing is displayed.
					if (s != null)
						CoreInterface.displayAdd(Double.valueOf(s));
				}
				if (e.getSource() == multiButton) {
					String s = (String) JOptionPane.showInputDialog(
							frame,
							"Enter multiplying value",
							"Input Box",
							JOptionPane.PLAIN_MESSAGE,
							null, null, "Multiplyer");
					if (s != null)
						CoreInterface.displayMultiplied(Double.valueOf(s));
				}
				if (e.getSource() == minButton) {
					String s = (String) JOptionPane.showInputDialog(
							frame,
							"Enter Minmun Pixel Value",
							"Input Box",
							JOptionPane.PLAIN_MESSAGE,
							null, null, "Minimum Pixel Value");
					if (s != null)
						CoreInterface.displayMin(Double.valueOf(s));
				}
				if (e.getSource() == maxButton) {
					String s = (String) JOptionPane.showInputDialog(
							frame,
							"Enter Maximum Pixel Value",
							"Input Box",
							JOptionPane.PLAIN_MESSAGE,
							null, null, "Maximum Pixel Value");
					if (s != null)
						CoreInterface.displayMax(Double.valueOf(s));
				}
				if (e.getSource() == minMaxButton) {
					String s = (String) JOptionPane.showInputDialog(
							frame,
							"Enter Minimum Value",
							"Input Box",
							JOptionPane.PLAIN_MESSAGE,
							null, null, "Minimum Value");
					String ss = (String) JOptionPane.showInputDialog(
							frame,
							"Enter Maximum Value",
							"Input Box",
							JOptionPane.PLAIN_MESSAGE,
							null, null, "Maximum Value");
					// Both prompts are always shown before this check, and cancelling either one
					// skips the display; for inputs 10 and 200 the call is displayMinMax(10.0,
					// 200.0).
					if (s != null && ss != null)
						CoreInterface.displayMinMax(Double.valueOf(s),Double.valueOf(ss));
				}
			}catch(NumberFormatException nfe){
				displayValueError();
			}
            // Open stores the chosen file for Addition and Subtraction and shows its header below.
            // Cancelling keeps the previous choice.
            if (e.getSource() == openfits) {

				int returnVal = fileChooser.showOpenDialog(this);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					secFits = fileChooser.getSelectedFile();
					// Clearing first means the text area shows only the newest file's header, or
					// nothing if parsing fails.
					SecondHeader.setText("");
					try {
						for (Map.Entry<String, String> entry : new FitsHandler(secFits).getHeaderMap().entrySet()) {
							SecondHeader.append(entry.getKey() + " : " + entry.getValue() + "\n");
						}
					} catch (Exception ex) {
						// A parse failure is logged through HeaderTab, but secFits is already
						// assigned, so Addition and Subtraction will still use the unreadable
						// file.
						HeaderTab.displayLoadError(secFits);
					}
				} 
			}
            if (e.getSource() == plus) {

				CoreInterface.displayAddFits(secFits);
			}
            if (e.getSource() == minus) {

				CoreInterface.displaySubFits(secFits);
			}
		}catch(NullPointerException npe){
			// Any NullPointerException raised while handling the click is printed to standard
			// error and reported in the log as a file error.
			npe.printStackTrace();
			displayFileError();
		}

	}
	public void displayFileError(){
		// Writes into the log text area reached through UserInterface's static HeaderTab, which
		// must already have been built by the UserInterface constructor.
		UserInterface.getHeaderTab().getAppLog().append("File error : File not found. Can't build image.\n");
	}
	public void displayValueError(){
		UserInterface.getHeaderTab().getAppLog().append("Mathematical : wrong value, try again. "+"\n");
	}
    
}
