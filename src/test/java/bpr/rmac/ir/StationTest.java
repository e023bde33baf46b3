package bpr.rmac.ir;

import static bpr.rmac.ir.Station.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The main screen: start, live weights, tare. */
class StationTest {
	@BeforeAll
	static void up() throws Exception {
		start();
	}

	@Test
	void startsWithItsMainScreen() {
		assertEquals("COM1 - Not connected", text("lblStatus"));
		assertEquals("Start Batch", fx(() -> main._btnstartbach._btn.getText()));
	}

	@Test
	void showsLiveWeightsThenNoSignal() throws Exception {
		send("wne12.5kg");
		send("wnf3kg");
		await(() -> text("lblLCD_Empty").equals("12.500") && text("lblLCD_Full").equals("3.000"));
		await(() -> text("lblLCD_Empty").equals("No Signal"));
	}

	@Test
	void tareSendsItsCommandToTheBoard() throws Exception {
		send("wne1kg");
		await(() -> main._hostport == board.getLocalPort());
		click("btnTare1");
		assertEquals("[@tareE,  ,  ,  ,  , hx001]", receive().toString());
	}
}
