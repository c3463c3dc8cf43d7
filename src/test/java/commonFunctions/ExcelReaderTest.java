/*
 * Tests the Excel reader against workbooks that each test builds with Apache POI in a temporary
 * folder. Before each test the working and temp directory properties point at that folder, and
 * after each test they are put back, so the reader sees only the file the test just saved, or no
 * file at all.
 */
package commonFunctions;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.relevantcodes.extentreports.LogStatus;
import com.relevantcodes.extentreports.model.Log;

// Runs under TestRunner, with the working and temp folders pointed at a folder of the test's own

public class ExcelReaderTest extends UtilityFunctions {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * JUnit reads these when it creates the instance for each test, before pointFolders changes
	 * the properties, so restoreFolders puts back the real values.
	 */
	String userDir = System.getProperty("user.dir");
	String tmpDir = System.getProperty("java.io.tmpdir");
	ExcelReader reader = new ExcelReader();

	@Before
	public void pointFolders() {
		System.setProperty("user.dir", folder.getRoot().getPath());
		System.setProperty("java.io.tmpdir", folder.getRoot().getPath());
	}

	@After
	public void restoreFolders() {
		System.setProperty("user.dir", userDir);
		System.setProperty("java.io.tmpdir", tmpDir);
	}

	/**
	 * Closing the stream in the try block finishes the file before the reader opens it.
	 */
	void save(XSSFWorkbook workbook, File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			workbook.write(out);
		}
	}

	@Test
	public void getDataGivesTheCellAsShown() throws Exception {
		XSSFWorkbook workbook = new XSSFWorkbook();
		workbook.createSheet("Data").createRow(1).createCell(2).setCellValue(42);
		save(workbook, new File(folder.newFolder("Input"), "Input.xlsx"));
		// The cell sits in row 1, column 2, and is asked for as column 2, row 1; the number 42 is
		// expected back as the string "42".
		assertEquals("42", reader.getData("Data", 2, 1));
	}

	@Test
	public void getTaskNumberTakesTheNextNewTaskAndMarksItUsed() throws Exception {
		String[][] rows = { { "Client", "Task", "Status" }, { "Acme Ltd", "T1", "Used" }, { "Acme Ltd", "T0", null }, { "Other", "T2", "New" },
				{ "Acme Ltd", "T3", "New" }, { "Acme Ltd", "T4", "New" } };
		XSSFWorkbook workbook = new XSSFWorkbook();
		Sheet sheet = workbook.createSheet("Tasks");
		for (int r = 0; r < rows.length; r++) {
			Row row = sheet.createRow(r);
			for (int c = 0; c < 3; c++)
				if (rows[r][c] != null)
					row.createCell(c).setCellValue(rows[r][c]);
		}
		save(workbook, new File(folder.getRoot(), "xlosOutput.xlsx"));
		// T3 is expected first. The Used row, the row with no status cell and the other client's
		// row are passed over, and the partial name Acme matches Acme Ltd. The second call expects
		// T4, so T3 must count as taken afterwards.
		assertEquals("T3", reader.getTaskNumber("Acme"));
		assertEquals("T4", reader.getTaskNumber("Acme"));
	}

	@Test
	public void getTaskNumberLogsWhenTheWorkbookIsMissing() {
		// No workbook was saved in the folder, so a null result and an INFO entry in the shared
		// logger are expected.
		assertNull(reader.getTaskNumber("Acme"));
		List<Log> logs = logger.getTest().getLogList();
		Log last = logs.get(logs.size() - 1);
		assertEquals(LogStatus.INFO, last.getLogStatus());
		assertEquals("Error in getting new task from XL", last.getDetails());
	}
}
