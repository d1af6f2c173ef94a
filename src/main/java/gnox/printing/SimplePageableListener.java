package gnox.printing;

/**
 * This interface should be implemented by classes, 
 * who want to be notified of SimplePageable changes.
 */
public interface SimplePageableListener {
	
	/** 
	 * Called when the pageable has been changed.
	 * 
	 * @param pg The changed simplepage.
	 * @param t The type of the event (same effect/sense as event-type).
	 */
	public void simplePageableChanged(SimplePageable pg, String t);

}
