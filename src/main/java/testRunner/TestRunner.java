package testRunner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;

import com.relevantcodes.extentreports.ExtentReports;
import com.relevantcodes.extentreports.ExtentTest;

// Base class of the test scripts: gives them the browser and the report logger

public class TestRunner {
	public static WebDriver driver;
	public static ExtentReports report;
	public static ExtentTest logger;

	@BeforeClass
	public static void setUp() {
		// Headless Chromium; no sandbox, as the scripts may run as root
		driver = new ChromeDriver(new ChromeOptions().addArguments("--headless", "--no-sandbox"));
		report = new ExtentReports(System.getProperty("user.dir") + "/Report.html", true);
		logger = report.startTest("TestRunner");
	}

	@AfterClass
	public static void tearDown() {
		report.endTest(logger);
		report.flush();
		driver.quit();
	}
}
