/*
 * Declares a class whose only member is an empty no-argument constructor.
 */
package fr.um2.physique.risa.core.process;

public class Histogram {

	public Histogram() {
	
	}
}
