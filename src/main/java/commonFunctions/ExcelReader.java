package commonFunctions;

import com.relevantcodes.extentreports.LogStatus;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import testRunner.TestRunner;

public class ExcelReader {
	public String taskNumberFromTool;
	
	// Function to get the data from Input Excel
	public String getData(String sheet,int x,int y) throws Exception
	{
	    //Create a object of  the path of the input excel 
	    FileInputStream fi = new FileInputStream(System.getProperty("user.dir")+"/Input/Input.xlsx");	
	    // x is the column index and y the row index, both zero-based, and the sheet is looked up
	    // by name.
	    Workbook	W = WorkbookFactory.create(fi);
	    DataFormatter formatter = new DataFormatter();
	    Sheet s = W.getSheet(sheet);
	    Row row = s.getRow(y);
	    Cell cell = row.getCell(x);
	  	// DataFormatter returns the cell text as Excel displays it, so numbers and dates come back
	  	// as strings.
	  	String data = formatter.formatCellValue(cell);
	    W.close();
	    fi.close();
	    return data;
	}
	
	// Function to get the new task number from the xlosOutput Excel sheet
	public String getTaskNumber(String clientName)
	{
			try {
				FileInputStream fIS = new FileInputStream( System.getProperty( "java.io.tmpdir" ) + "/xlosOutput.xlsx");
	        	XSSFWorkbook	HS = new XSSFWorkbook(fIS);
		        XSSFSheet  	Sh = HS.getSheetAt(0);
		        // Row 0 is a header and is skipped. The label lets a match end both loops at once.
		        rows:
		        for (int rowNum=1; rowNum <= Sh.getLastRowNum(); rowNum++) {    
		            // Get the row
		            XSSFRow row = Sh.getRow(rowNum);
		      
		            // Skip missing rows
		            if (row != null) {
		                // Check cells in a row
		                for (int cellNum = 0; cellNum < 2; cellNum++) {
		                	
		                    // Go to column 0
		                    if (cellNum == 0) {
		                    	
		                        // Get cell 
		                		XSSFCell name = row.getCell(cellNum);
		                		// Expected columns are 0 for the client name, 1 for the task
		                		// number and 2 for the status.
		                		XSSFCell status = row.getCell(cellNum+2);
		                		if(name != null) {
			                		// The name only has to contain clientName, and only rows whose
			                		// status is exactly "New" qualify.
			                		if(name.toString().contains(clientName) && status != null && status.toString().equals("New")) {
				                		// Get cell value
				                		taskNumberFromTool = row.getCell(cellNum+1).getStringCellValue();
				                		//set cell status to used once fetched
				                		row.getCell(cellNum+2).setCellValue("Used");
				                		break rows;
			                		} 
	                			}
		                		
		                    	}
		                	}
		            	}
		        	}
				// save the output to excel file
				FileOutputStream fOS = new FileOutputStream(System.getProperty("java.io.tmpdir")+"/xlosOutput.xlsx");
				// The workbook is saved back even when no row matched.
				HS.write(fOS);
				fOS.close();
		        HS.close();
		        fIS.close();
				
		        } catch (Exception e) {
			        TestRunner.logger.log(LogStatus.INFO, "Error in getting new task from XL");
				}
				
			// When nothing matches or reading fails, the value from an earlier call on this
			// instance is returned, or null if there was none.
			return taskNumberFromTool;
		}
}
