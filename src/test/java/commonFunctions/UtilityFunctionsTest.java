/*
 * Checks the shared browser helpers in the static driver that TestRunner starts. Each test writes
 * a small HTML page to a temp file through open and loads it by file URI. It then checks what a
 * helper did to the page, the windows or the clock. PAGE holds a text field, a button that
 * relabels itself on click and a hidden paragraph.
 */
package commonFunctions;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;

// Runs each job in the browser that TestRunner starts, on a local page

public class UtilityFunctionsTest extends UtilityFunctions {
	static final String PAGE = "<input id='t' value='old'><button id='b' onclick=\"this.textContent='done'\">go</button>"
			+ "<p id='h' style='display:none'>hidden</p>";

	void open(String html) throws Exception {
		File page = File.createTempFile("page", ".html");
		page.deleteOnExit();
		Files.write(page.toPath(), html.getBytes());
		driver.get(page.toURI().toString());
	}

	@Test
	public void elementOperationsClicksAndTypes() throws Exception {
		open(PAGE);
		elementOperations(driver.findElement(By.id("b")), "Click", null);
		assertEquals("done", driver.findElement(By.id("b")).getText());
		WebElement field = driver.findElement(By.id("t"));
		// The expected value is "typed", not "oldtyped", so sending keys is expected to replace
		// the field's text. The mixed-case action names are expected to work either way.
		elementOperations(field, "SENDKEYS", "typed");
		assertEquals("typed", field.getAttribute("value"));
	}

	@Test
	public void elementOperationsOnHiddenElementDoesNotThrow() throws Exception {
		open(PAGE);
		// Clicking a display:none element makes Selenium throw, so this test passes only if
		// elementOperations stops that exception from escaping.
		elementOperations(driver.findElement(By.id("h")), "click", null);
	}

	@Test
	public void ajaxWaitWaitsForJQuery() throws Exception {
		open("<p>no jQuery</p>");
		ajaxWait();
		// jQuery.active starts at 1 and drops to 0 after one second, so ajaxWait must wait until
		// then. executeScript returns whole numbers as Long, hence 0L.
		open("<script>jQuery = {active: 1}; setTimeout(function() { jQuery.active = 0; }, 1000);</script>");
		ajaxWait();
		assertEquals(0L, ((JavascriptExecutor) driver).executeScript("return jQuery.active"));
	}

	@Test
	public void displayedChecks() throws Exception {
		open(PAGE);
		assertTrue(isElementDisplayed(driver.findElement(By.id("b"))));
		assertFalse(isElementNotDisplayed(driver.findElement(By.id("b"))));
		assertFalse(isElementDisplayed(driver.findElement(By.id("h"))));
		assertTrue(isElementNotDisplayed(driver.findElement(By.id("h"))));
	}

	@Test
	public void dataComparisonRules() {
		assertEquals("Match", dataComparison("abc", "abc"));
		assertEquals("No-Match", dataComparison("abc", "abd"));
		assertEquals("Match", dataComparison(" ", "Not specified"));
		// Two empty strings count as No-Match even though they are equal, while a single space
		// against "Not specified" counts as Match.
		assertEquals("No-Match", dataComparison("", ""));
	}

	@Test
	public void switchToParentWindowReturnsToFirstWindow() throws Exception {
		String parent = driver.getWindowHandle();
		((JavascriptExecutor) driver).executeScript("window.open('about:blank')");
		for (String handle : driver.getWindowHandles())
			if (!handle.equals(parent))
				driver.switchTo().window(handle);
		// The helper is expected to leave childwindow set to the window it switched away from,
		// which the next step closes.
		switchToParentWindow();
		assertEquals(parent, driver.getWindowHandle());
		// with the child closed only the parent is left to go back to
		driver.switchTo().window(childwindow).close();
		switchToParentWindow();
		assertEquals(parent, driver.getWindowHandle());
	}

	@Test
	public void waitsPause() throws Exception {
		long start = System.currentTimeMillis();
		webDriverWait();
		assertTrue(System.currentTimeMillis() - start >= 5000);
		start = System.currentTimeMillis();
		// Only lower bounds are checked, since the clock cannot show an exact pause. The argument
		// is measured as milliseconds.
		webDriverLongWait(300);
		assertTrue(System.currentTimeMillis() - start >= 300);
	}
}
