package gnox.gui;

import java.awt.Component;
import java.util.Iterator;
import java.util.Vector;

/**
 * Shows all components, then hides and reshows them count times, each phase lasting sleepTime / 2.
 */
public class ComponentFlasher implements Runnable {

	// the components to flash
	private Vector<Component> components = new Vector<Component>();
	
	// how often flash?
	private int count = 3;
	
	// how long sleep?
	private long sleepTime = 300;
	
	// block while flashing?
	private boolean blocked = false;
	
	public ComponentFlasher() {
		
	}
	
	public ComponentFlasher(int count, long sleepTime) {
		setCount(count);
		setSleepTime(sleepTime);
	}
	
	public ComponentFlasher(Vector<Component> components) {
		setComponents(components);
	}
	
	public ComponentFlasher(Component component) {
		components.addElement(component);
	}
	
	public void addComponent(Component component) {
		// While run() is active the component list and settings are left unchanged, and calls are
		// ignored.
		if (blocked) return;
		if (components == null)
			components = new Vector<Component>();
		components.addElement(component);
	}
	
	public void removeAllComponents() {
		if (blocked) return;
		components = new Vector<Component>();
	}
	
	private void switchVisibilitys(boolean visible) {
		// setComponents may store null, so null is checked here.
		if (components == null) return;
		Iterator<Component> itr = components.iterator();
		while (itr.hasNext()) itr.next().setVisible(visible);
	}
	
	public void run() {
		blocked = true;
		switchVisibilitys(true);
		for (int i = 0; i < count; i++) {
			boolean once = false;
			try {
				// One cycle takes sleepTime; with the defaults, 3 cycles of 300 ms take about 900
				// ms.
				Thread.sleep(sleepTime / 2);
				switchVisibilitys(false);
				once = true;
				Thread.sleep(sleepTime / 2);
				switchVisibilitys(true);
			} catch (Exception e) {
				// once is true only if the components were already hidden, so an interrupted cycle
				// restores them before the next one.
				if (once) switchVisibilitys(true);
			}
		}
		blocked = false;
	}

	/**
	 * @return Returns the components.
	 */
	public Vector<Component> getComponents() {
		return components;
	}
	/**
	 * @param components The components to set.
	 */
	public void setComponents(Vector<Component> components) {
		if (blocked) return;
		this.components = components;
	}
	/**
	 * @return Returns the count.
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @param count The count to set.
	 */
	public void setCount(int count) {
		if (blocked) return;
		this.count = count;
	}
	/**
	 * @return Returns the sleepTime.
	 */
	public long getSleepTime() {
		return sleepTime;
	}
	/**
	 * @param sleepTime The sleepTime to set.
	 */
	public void setSleepTime(long sleepTime) {
		if (blocked) return;
		this.sleepTime = sleepTime;
	}
}
