package Evvavan;

import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;

import oracle.jdeveloper.layout.XYLayout;

public class cartaAbandonoLabores extends JFrame{
	private JPanel jPanel1 = new JPanel();
	private XYLayout xYLayout1 = new XYLayout();
	
	private void jbInit() throws Exception {
		// With a null layout, components are placed only by the explicit bounds each one is given.
		getContentPane().setLayout( null );
		this.setSize(new Dimension(800, 600));
		this.setTitle(GeneralTools.getNombreEmpresa()+" -  Administracion de Despidos");
		this.getContentPane().setBackground(new Color(255, 255, 255));
		
	}
	
}
