/*
 * Runs the real application end to end. abrirDanfe copies a sample NF-e into a temporary folder
 * whose path has spaces, starts runner.main on a background thread, and polls visible windows
 * until a JRViewer appears. The resulting frame is cached so every test shares one window. Swing
 * actions are sent to the event thread.
 */
package br.danfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.swing.JRViewer;
import report.GerandoDanfe;
import ru.runner;

/**
 * Abre janelas Swing de verdade (use xvfb-run sem tela). Nenhum teste fecha o FrameRelatorio, pois
 * fechar encerra a JVM.
 */
public class FrameRelatorioTest {
	/**
	 * Set once by abrirDanfe and never reset, since the window stays open.
	 */
	private static FrameRelatorio frameRelatorio;

	/**
	 * Static so the copied XML lives as long as the shared frame.
	 */
	@TempDir
	static Path temporaria;

	/** Abre a DANFE por um caminho com espaços, partido em argumentos como faz o shell sem aspas. */
	private static synchronized FrameRelatorio abrirDanfe() throws Exception {
		// Synchronized with this null check, so runner.main is launched only once even if tests
		// run in parallel.
		if (frameRelatorio == null) {
			Path xml = Files.createDirectory(temporaria.resolve("pasta com espacos")).resolve("nota fiscal.xml");
			Files.copy(Path.of("src/test/resources/nfe.xml"), xml);
			// Splitting on spaces turns ".../pasta com espacos/nota fiscal.xml" into several
			// arguments, so the test passes only if runner copes with a path broken into pieces.
			new Thread(() -> runner.main(xml.toString().split(" "))).start();
			// The viewer's top-level window must be a FrameRelatorio, or the cast throws
			// ClassCastException.
			frameRelatorio = (FrameRelatorio) SwingUtilities.getWindowAncestor(esperarJanelaCom(JRViewer.class));
		}
		return frameRelatorio;
	}

	/**
	 * Depth-first search that returns the first match in component order, or null.
	 */
	private static <T> T procurar(Container pai, Class<T> tipo) {
		for (Component filho : pai.getComponents()) {
			T achado = tipo.isInstance(filho) ? tipo.cast(filho)
					: filho instanceof Container ? procurar((Container) filho, tipo) : null;
			if (achado != null)
				return achado;
		}
		return null;
	}

	private static <T> T esperarJanelaCom(Class<T> tipo) throws InterruptedException {
		// Up to 100 rounds, sleeping 100 ms after each, so about 10 seconds before failing.
		for (int i = 0; i < 100; i++, Thread.sleep(100))
			for (Window janela : Window.getWindows()) {
				// Hidden windows are skipped, so dialogs already dismissed in earlier steps are
				// not matched.
				T achado = janela.isVisible() ? procurar(janela, tipo) : null;
				if (achado != null)
					return achado;
			}
		throw new AssertionError("Nenhuma janela com " + tipo.getSimpleName());
	}

	@Test
	public void runnerAbreADanfeNaJanela() throws Exception {
		FrameRelatorio frame = abrirDanfe();
		assertNotNull(frame);
		assertNotNull(procurar(frame.painelPDF, JRViewer.class));
	}

	@Test
	public void salvarEmPdfGravaADanfe(@TempDir Path pasta) throws Exception {
		// Only direct children of the content pane are checked; the first JButton there is taken
		// as the save button.
		JButton botaoSalvarPDF = (JButton) Arrays.stream(abrirDanfe().getContentPane().getComponents())
				.filter(JButton.class::isInstance).findFirst().get();
		assertEquals("Salvar em PDF", botaoSalvarPDF.getText());
		File arquivo = pasta.resolve("nota").toFile();

		// invokeLater rather than invokeAndWait, because the click opens a modal chooser that
		// would block this thread.
		SwingUtilities.invokeLater(botaoSalvarPDF::doClick);
		JFileChooser janelaSalvar = esperarJanelaCom(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			janelaSalvar.setSelectedFile(arquivo);
			janelaSalvar.approveSelection();
		});
		JOptionPane mensagem = esperarJanelaCom(JOptionPane.class);
		assertEquals(JOptionPane.INFORMATION_MESSAGE, mensagem.getMessageType());
		SwingUtilities.invokeAndWait(() -> mensagem.setValue(JOptionPane.OK_OPTION));

		// The PDF is expected at the chosen name with ".pdf" appended, here "nota.pdf".
		String texto = new PdfTextExtractor(new PdfReader(arquivo.getPath() + ".pdf")).getTextFromPage(1);
		for (String esperado : new String[] { "Comercio Exemplo Ltda", "Caneta azul", "Caderno 96 folhas", "55.00" })
			assertTrue(texto.contains(esperado), esperado + " ausente em: " + texto);
	}

	@Test
	public void gerarDanfeDeArquivoInexistenteFalha() {
		assertThrows(JRException.class, () -> new GerandoDanfe().GerarDanfe("nao-existe.xml"));
	}
}
