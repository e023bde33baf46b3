/*
 * Drives the main screen of the shared station through its UDP board socket and its JavaFX views.
 * Tests cover the first screen and printer status, live weights, the tare command, batch start and
 * end, saving weights, the keypad and the material list. save sends a weight packet, presses a
 * save button, reads the four print commands the ticket produces off the board, and only then
 * releases. All tests share one database and bpr.dat, so those that check saved rows first fix
 * their own material and batch number.
 */
package bpr.rmac.ir;

import static bpr.rmac.ir.Station.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import javafx.scene.Node;
import javafx.scene.control.Button;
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
	void startShowsTheShippedOperatorTheShiftTheBatchAndThePrinterStatus() throws Exception {
		// firstScreen was captured in start before any test ran: the shipped operator, a shift
		// letter from A to D, and batch 1.
		assertTrue(firstScreen.matches("Operator\\|[ABCD]\\|1"), firstScreen);
		// No printer answers on the port named in bpr.dat (COM1 when unset), so the status reads
		// Not connected.
		assertEquals(mycode._getsetting("bpr.dat", "PrintSerial", "COM1") + " - Not connected", text("lblStatus"));
	}

	@Test
	void showsLiveWeightsThenNoSignal() throws Exception {
		send("wne12.5kg");
		send("wnf3kg");
		await(() -> text("lblLCD_Empty").equals("12.500") && text("lblLCD_Full").equals("3.000"));
		// Once packets stop arriving, the empty scale label falls back to No Signal.
		await(() -> text("lblLCD_Empty").equals("No Signal"));
	}

	@Test
	void tareSendsItsCommandToTheBoard() throws Exception {
		send("wnf1kg");
		// The station learns the board's port from the sender of a packet, so the tare reply can
		// only reach the board after one has arrived.
		await(() -> main._hostport == board.getLocalPort());
		tap("btnTare2");
		// receive decodes the reply's length-prefixed items: the tare command for the full scale,
		// four blank fields and a trailing code.
		assertEquals("[@tareF,  ,  ,  ,  , hx001]", receive().toString());
	}

	@Test
	void batchStartEnablesSavingAndEndAdvancesTheNumber() throws Exception {
		// startBatch presses start only when saving is still disabled, so it is safe to call when
		// a batch is already open.
		startBatch();
		assertTrue(fx(() -> main._btnsave1._menabled && main._btnsave3._menabled && !main._btnstartbach._menabled));
		int before = Integer.parseInt(main._batchnumber);
		// Confirming the end advances the number by one, both in memory and in bpr.dat, and
		// disables saving until the next start.
		press(main._btnendbach, "بله");
		assertFalse(fx(() -> main._btnsave1._menabled || main._btnsave2._menabled || main._btnendbach._menabled));
		assertEquals(String.valueOf(before + 1), main._batchnumber);
		assertTrue(Files.readString(DATA.resolve("bpr.dat")).contains("bachnumber=" + (before + 1)));
	}

	@Test
	void holdingASaveButtonSavesThatWeightAndPrintsItsTicket() throws Exception {
		fx(() -> {
			// Leaves Flour as the only active material, so every ticket below names it and each
			// report row carries its code.
			main._sql1.ExecNonQuery("UPDATE materials SET active=0");
			main._sql1.ExecNonQuery("INSERT INTO materials (name,code,active) VALUES ('Flour','F1',1)");
			mycode._get_activematerial();
			return null;
		});
		// A fixed batch number lets the report rows of this test be selected on their own.
		fx(() -> act_bachnumber._savebachnumber("4321"));
		startBatch();
		save(main._btnsave1, "wne12.500kg", "12.500");
		save(main._btnsave2, "wnf3.000kg", "3.000");
		fx(() -> {
			main._txtweight3.setText("7");
			return null;
		});
		// Button 3 saves the typed manual weight (7) instead of the scale packet, prints it as "7
		// Kg", and clears the field afterwards.
		save(main._btnsave3, "wne1.000kg", "7 Kg\n");
		assertEquals("", fx(() -> main._txtweight3.getText()));
		// netWeight comes back as a real number, so 12.500 reads 12.5.
		assertEquals("12.5|Flour|F1\n3.0|Flour|F1\n7.0|Flour|F1\n",
				sql("SELECT netWeight, materialName, materialcode FROM report WHERE BatchNumber=?", 4321));
		// The labels count the three saves and sum them: 12.5 + 3 + 7 = 22.5 Kg.
		await(() -> text("lblBachNo").equals("3") && text("lbl_NetWeight").equals("22.5 Kg"));
	}

	@Test
	void manualWeightComesFromTheKeypad() throws Exception {
		// Tapping the field opens the keypad form; its keys are found by caption and fired in
		// order to build 4.2.
		tap("txtWeight3");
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
			// Selecting an item makes that material active; the labels and the table update later,
			// hence the await.
			main._listview2.setSelectedIndex(main._listview2.getItems().IndexOf("Salt"));
			return null;
		});
		await(() -> text("lblMaterialName").equals("Salt") && text("lblSKU").equals("S1"));
		assertEquals("Salt\n", sql("SELECT name FROM materials WHERE active=1"));
	}

	/** Holds the button while the scale sends its weight, and reads the ticket that reaches the board. */
	static void save(swiftbutton b, String packet, String printed) throws Exception {
		send(packet); // the weight as that scale's label shows it, e.g. wne12.500kg
		// The label shows the packet without its three-letter prefix and kg suffix, for example
		// wne12.500kg gives 12.500.
		await(() -> text(packet.startsWith("wne") ? "lblLCD_Empty" : "lblLCD_Full").equals(packet.substring(3, packet.length() - 2)));
		// The press alone triggers the save and the ticket; the four print commands are read
		// before the release.
		fx(() -> b._btn.fireEvent(mouse(MouseEvent.MOUSE_PRESSED)));
		assertEquals("print", receive().get(0));
		// Each receive takes one command off the board; item 3 of the commands after the first
		// holds the ticket line.
		assertEquals("Flour", receive().get(3));
		assertEquals(printed, receive().get(3));
		assertEquals("---------------", receive().get(3));
		fx(() -> b._btn.fireEvent(mouse(MouseEvent.MOUSE_RELEASED)));
	}
}
