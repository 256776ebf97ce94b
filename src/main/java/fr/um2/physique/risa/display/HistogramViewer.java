package fr.um2.physique.risa.display;

public class HistogramViewer {

}
