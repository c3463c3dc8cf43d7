/*
 * Wraps Selenium driver actions for tests: waiting for an element to become visible before
 * clicking or typing, polling jQuery until no AJAX requests are active, checking visibility,
 * comparing expected and actual strings, switching back to the first window, and fixed sleeps. It
 * uses the driver inherited from TestRunner. elementOperations calls ajaxWait around each action,
 * and the visibility methods reset the implicit wait to five seconds only after a successful wait.
 */
package commonFunctions;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import jxl.Sheet;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

import testRunner.TestRunner;

// Common Functions

public class UtilityFunctions extends TestRunner{
		
  String parentwindow;
  String childwindow;
  Set<String> set;
  Iterator<String> itr;
  Sheet s;  
    
    public void elementOperations(WebElement element, String operation, String value)
 	{
 		try{
 			
 			// Waits up to 15 seconds for visibility; on timeout the exception is printed and
 			// neither click nor typing happens.
 			WebDriverWait wait = new WebDriverWait(driver, 15);
 			WebElement ele =wait.until(ExpectedConditions.visibilityOf(element));

 			
 			// Operation names are matched ignoring case; any other value only performs the wait.
 			if(operation.equalsIgnoreCase("click")) {
 				ajaxWait();
 				ele.click();
 			}
 			
 			if(operation.equalsIgnoreCase("sendkeys")) {
 				ajaxWait();
 				ele.clear();
 				ele.sendKeys(value);
 				ajaxWait();
 			}

 			driver.manage().timeouts().implicitlyWait(5, TimeUnit.SECONDS); 
 		}
 		catch (Exception e)
 		{
 			e.printStackTrace();
 		}
}
    
	/**
	 * Pages without jQuery return at once; otherwise it polls every 100 ms until jQuery.active
	 * reaches 0, with no upper time limit.
	 */
	public void ajaxWait() {
		Boolean isJqueryUsed = (Boolean) ((JavascriptExecutor) driver)
				.executeScript("return (typeof(jQuery) != 'undefined')");
		if (isJqueryUsed) {
			while (true) {
				Boolean ajaxIsComplete = (Boolean) (((JavascriptExecutor) driver)
						.executeScript("return jQuery.active == 0"));
				if (ajaxIsComplete)
					break;
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}
		}
	}
	    
    public boolean isElementDisplayed(WebElement element){ 
		boolean elementDisplayed=false;
		try {
			// A timeout throws, which lands in the catch and yields false.
			WebDriverWait wait = new WebDriverWait(driver, 20);
			WebElement ele =wait.until(ExpectedConditions.visibilityOf(element));

 			if(ele.isDisplayed()) {
				elementDisplayed = true;
			}	

			driver.manage().timeouts().implicitlyWait(5, TimeUnit.SECONDS);							
		}
		catch(Exception e) {
			elementDisplayed = false;
		}
		
		return elementDisplayed;
    }
    
    public String dataComparison(String Exvalue,String Apvalue){
    	// A blank expected value, empty or one space, matches only the actual text "Not
    	// specified"; for example, ("", "Not specified") gives "Match" and ("", "") gives
    	// "No-Match".
    	if(Exvalue.equals(" ")||Exvalue.equals("")){	
    		if(Apvalue.equals("Not specified")){
    		   Exvalue="Match";
    		}
    		else{
    			System.out.println("1"+Exvalue+"2"+Apvalue);
    			Exvalue="No-Match";
    		}
    	}
    	else{
    		if(Apvalue.equals(Exvalue)){
     		   Exvalue="Match";
    		}
    		else{
    			System.out.println("1"+Exvalue+"2"+Apvalue);
    			Exvalue="No-Match";
    		}
    	}
     	return Exvalue;
    }
    
   
    public boolean isElementNotDisplayed(WebElement element){ 
		boolean elementNotDisplayed=true;
		try {
			
			// Returns true when the 15-second visibility wait times out.
			WebDriverWait wait = new WebDriverWait(driver, 15);
			WebElement ele =wait.until(ExpectedConditions.visibilityOf(element));
			if(ele.isDisplayed()) {
				elementNotDisplayed = false;
			}	

			driver.manage().timeouts().implicitlyWait(5, TimeUnit.SECONDS);			
		}
		catch(Exception e) {
			elementNotDisplayed = true;
		}
		
		return elementNotDisplayed;
    }
    
	public void switchToParentWindow() throws InterruptedException
	{
		try {
		set=driver.getWindowHandles();
		itr=set.iterator(); 
		// The first handle is taken as the parent; the child may be closed already
		parentwindow = itr.next(); 
		// The child handle is only stored; the driver stays on the parent.
		if(itr.hasNext())
			childwindow=itr.next();
		driver.switchTo().window(parentwindow); 
		driver.manage().window().maximize();
		} catch (Exception e1) {
			e1.printStackTrace();
	}
}
    
    public void webDriverWait() throws Exception { 		
		// Sleeps a fixed five seconds regardless of page state.
		Thread.sleep(5000);
  	  }
    public void webDriverLongWait(int milliseconds) throws Exception{
		Thread.sleep(milliseconds);
	}


   
}
