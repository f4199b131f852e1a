/*
 * Callback that the report frame calls when its save-to-PDF button is clicked.
 */
package br.danfe;

public interface FrameRelatorioListeners {
	public void salvarEmPdf();
}
