package gnox.example;

import gnox.printing.ClassicalFootSection;
import gnox.printing.ClassicalHeadSection;
import gnox.printing.PrintableTextPane;
import gnox.printing.PrintableTextPaneContainerPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.StreamPrintServiceFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Example: shows an HTML file in a PrintableTextPane and opens the print
 * preview on it. There is no printer here: the JDK's PostScript stream print
 * service stands in for one and writes the printed pages to a file.
 * 
 * Usage: PrintPreviewExample page.html out.ps
 */
public class PrintPreviewExample {

	public static void main(final String[] args) throws Exception {
		final File html = new File(args[0]);
		final String text = new String(Files.readAllBytes(html.toPath()), "UTF-8");
		//The stand-in printer: PostScript into the second argument's file
		StreamPrintServiceFactory[] factories = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
				DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript");
		final PrintService service = factories[0].getPrintService(new FileOutputStream(args[1]));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				final JFrame frame = new JFrame("gnox: " + html.getName());
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				PrintableTextPane pane = new PrintableTextPane();
				pane.setHtml(text);
				pane.setHeadSection(new ClassicalHeadSection(html.getName(), "gnox"));
				pane.setFootSection(new ClassicalFootSection());
				final PrintableTextPaneContainerPanel container = new PrintableTextPaneContainerPanel();
				container.setTextPane(pane);
				JButton preview = new JButton("Druckvorschau");
				preview.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						container.previewDialog(frame, service);
					}
				});
				frame.getContentPane().add(container, BorderLayout.CENTER);
				frame.getContentPane().add(preview, BorderLayout.SOUTH);
				frame.setSize(800, 600);
				frame.setVisible(true);
			}
		});
	}
	
}
