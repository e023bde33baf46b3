package bpr.rmac.ir;

import static bpr.rmac.ir.Station.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The main screen: start, live weights, tare, batches, saving weights with their tickets, the material list. */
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

	@Test
	void batchStartEnablesSavingAndEndAdvancesTheNumber() throws Exception {
		startBatch();
		assertTrue(fx(() -> main._btnsave1._menabled && main._btnsave3._menabled && !main._btnstartbach._menabled));
		int before = Integer.parseInt(main._batchnumber);
		answer("بله");
		later(() -> {
			main._btnendbach._btn.fire();
			return null;
		});
		await(() -> main._btnstartbach._menabled);
		assertFalse(fx(() -> main._btnsave1._menabled || main._btnsave2._menabled || main._btnendbach._menabled));
		assertEquals(String.valueOf(before + 1), main._batchnumber);
		assertTrue(Files.readString(DATA.resolve("bpr.dat")).contains("bachnumber=" + (before + 1)));
	}

	@Test
	void holdingASaveButtonSavesThatWeightAndPrintsItsTicket() throws Exception {
		fx(() -> {
			main._sql1.ExecNonQuery("UPDATE materials SET active=0");
			main._sql1.ExecNonQuery("INSERT INTO materials (name,code,active) VALUES ('Flour','F1',1)");
			mycode._get_activematerial();
			return null;
		});
		startBatch();
		String batch = main._batchnumber;
		save(main._btnsave1, "wne12.5kg", "12.500");
		save(main._btnsave2, "wnf3kg", "3.000");
		fx(() -> {
			main._txtweight3.setText("7");
			return null;
		});
		save(main._btnsave3, "wne1kg", "7 Kg\n");
		assertEquals("", fx(() -> main._txtweight3.getText()));
		assertEquals("12.5|Flour|F1\n3.0|Flour|F1\n7.0|Flour|F1\n",
				sql("SELECT netWeight, materialName, materialcode FROM report WHERE BatchNumber=" + batch));
		await(() -> text("lblBachNo").equals("3") && text("lbl_NetWeight").equals("22.5 Kg"));
	}

	@Test
	void manualWeightComesFromTheKeypad() throws Exception {
		later(() -> {
			main._txtweight3.getObject().fireEvent(mouse(MouseEvent.MOUSE_CLICKED));
			return null;
		});
		form("lblNumber");
		for (String key : new String[] { "4", ".", "2" })
			fx(() -> {
				for (Node n : find("lblNumber").getScene().getRoot().lookupAll(".button"))
					if (key.equals(((Button) n).getText()))
						((Button) n).fire();
				return null;
			});
		click("btnSelect");
		await(() -> main._txtweight3.getText().equals("4.2"));
	}

	@Test
	void choosingInTheMainListMakesThatMaterialActive() throws Exception {
		fx(() -> {
			main._sql1.ExecNonQuery("INSERT INTO materials (name,code,active) VALUES ('Salt','S1',0)");
			main._materiallist();
			main._listview2.setSelectedIndex(main._listview2.getItems().IndexOf("Salt"));
			return null;
		});
		await(() -> text("lblMaterialName").equals("Salt") && text("lblSKU").equals("S1"));
		assertEquals("Salt\n", sql("SELECT name FROM materials WHERE active=1"));
	}

	static void startBatch() throws Exception {
		if (fx(() -> main._btnsave1._menabled))
			return;
		answer("بله");
		later(() -> {
			main._btnstartbach._btn.fire();
			return null;
		});
		await(() -> main._btnsave1._menabled);
	}

	/** Holds the button while the scale sends its weight, and reads the ticket that reaches the board. */
	static void save(swiftbutton b, String packet, String printed) throws Exception {
		send(packet);
		await(() -> !text("lblLCD_Empty").equals("No Signal") || !text("lblLCD_Full").equals("No Signal"));
		fx(() -> b._btn.fireEvent(mouse(MouseEvent.MOUSE_PRESSED)));
		assertEquals("print", receive().get(0));
		assertEquals("Flour", receive().get(3));
		assertEquals(printed, receive().get(3));
		assertEquals("---------------", receive().get(3));
		fx(() -> b._btn.fireEvent(mouse(MouseEvent.MOUSE_RELEASED)));
	}

	static MouseEvent mouse(javafx.event.EventType<MouseEvent> type) {
		return new MouseEvent(type, 0, 0, 0, 0, MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, false, false, true, null);
	}
}
