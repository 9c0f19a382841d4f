/*
 * Bundles a view's content, search, result and presentation specifications with its name,
 * description and timestamps, and sends queries to a pool of search engines. When a server address
 * is set, every query goes straight to that one engine; otherwise search picks engines
 * round-robin, skips those marked down, and marks an engine down when its search throws anything
 * but SearchEngineException. The first engine going down starts a daemon EngineMonitor that
 * periodically asks each down engine whether it is up again, and the monitor is told to stop once
 * all are back. initEngines must run before search or getRequestParameters use the pool.
 */
package com.melvevel.esp.search.view;

import com.melvevel.esp.search.SearchEngineException;
import com.melvevel.esp.search.http.AbstractSearchEngine;
import com.melvevel.esp.search.http.HttpSearchEngine;
import com.melvevel.esp.search.http.HttpSearchFactory;
import com.melvevel.esp.search.navigation.Navigation;
import com.melvevel.esp.search.query.IQuery;
import com.melvevel.esp.search.query.Query;
import com.melvevel.esp.search.result.IQueryResult;
import com.melvevel.esp.search.view.presentation.IPresentationSpecification;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

class SearchView implements ISearchView {
	/**
	 * Delay in milliseconds between the monitor's passes over down engines.
	 */
	private int RETRY_TIMEOUT = 30000;
	private ContentSpec contentSpec;
	private ContentStructure contentStructure;
	private SearchSpec searchSpec;
	private ResultSpec resultSpec;
	private IPresentationSpecification presentationSpec;
	private String name;
	private String description;
	/**
	 * Milliseconds since the epoch; each getter wraps the value in a new Date.
	 */
	private long created;
	private long lastSaved;
	private AbstractSearchEngine searchEngine = null;
	/**
	 * Index of the last engine handed out by getEngine; it starts at 0, so with two or more
	 * engines the first pick is engine 1.
	 */
	private int lastEngine;
	/**
	 * Number of engines now marked down; going from 0 to 1 starts the monitor and returning to 0
	 * stops it.
	 */
	private int enginesDown = 0;
	private HttpSearchFactory factory;

	SearchView(HttpSearchFactory factory) {
		this.factory = factory;
		contentSpec = new ContentSpec();
		contentStructure = new ContentStructure();
		searchSpec = new SearchSpec(this);
		resultSpec = new ResultSpec(this);
	}

	public String getName() {
		return name;
	}

	void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	void setDescription(String desc) {
		description = desc;
	}

	public Date getCreated() {
		return new Date(created);
	}

	void setCreated(long created) {
		this.created = created;
	}

	public Date getLastSaved() {
		return new Date(lastSaved);
	}

	void setLastSaved(long lastSaved) {
		this.lastSaved = lastSaved;
	}

	public IContentSpecification getContentSpecification() {
		return contentSpec;
	}

	public ISearchSpecification getSearchSpecification() {
		return searchSpec;
	}

	public IResultSpecification getResultSpecification() {
		return resultSpec;
	}

	public IContentStructure getContentStructure() {
		return contentStructure;
	}

	public IPresentationSpecification getPresentationSpecification() {
		return presentationSpec;
	}

	void setPresentationSpec(IPresentationSpecification presentationSpec) {
		this.presentationSpec = presentationSpec;
	}

	private List engines = new ArrayList();
	private boolean[] engineUp;
	private EngineMonitor engineMonitor;

	/**
	 * Copies the given engines and marks each one up, replacing any earlier pool; lastEngine,
	 * enginesDown and a running monitor are left as they were.
	 */
	public void initEngines(List e) {
		engines.clear();
		engineUp = new boolean[e.size()];
		Iterator it = e.iterator();
		int c = 0;
		while (it.hasNext()) {
			engines.add(it.next());
			engineUp[c] = true;
			++c;
		}
	}

	public void closeConnections() {
		for (int i = 0; i < engines.size(); ++i) {
			((AbstractSearchEngine) engines.get(i)).closeConnections();
		}
	}

	/**
	 * Advances round-robin and wraps to 0 at the pool size; synchronized so concurrent searches
	 * each get the next index, e.g. with three engines and lastEngine 2 the next call returns 0.
	 */
	private synchronized int getEngine() {
		++lastEngine;
		if (lastEngine >= engines.size()) {
			lastEngine = 0;
		}
		return lastEngine;
	}

	/**
	 * Only changes of status touch enginesDown: up to down increments it and starts a monitor on
	 * the first, down to up decrements it and stops the monitor when none remain. Repeating the
	 * current status leaves the count alone.
	 */
	private synchronized void setEngineStatus(int engine, boolean up) {
		if (engineUp[engine] && up == false) {
			++enginesDown;
			if (enginesDown == 1) {
				// We got the first engine down, start status thread
				engineMonitor = new EngineMonitor(this);
				engineMonitor.start();
			}
		} else if (!engineUp[engine] && up) {
			--enginesDown;
			if (enginesDown == 0) {
				engineMonitor.kill();
			}
		}
		engineUp[engine] = up;
	}

	/**
	 * Runs as a daemon so it does not keep the JVM alive, and sleeps RETRY_TIMEOUT before each
	 * pass, so a recovered engine is noticed at the earliest one interval after it went down.
	 */
	private static class EngineMonitor extends Thread {
		private boolean alive;
		private final SearchView searchView;

		private EngineMonitor(SearchView searchView) {
			this.searchView = searchView;
			alive = true;
			setDaemon(true);
			setPriority(Thread.MAX_PRIORITY);
		}

		public void run() {
			while (alive) {
				try {
					sleep(searchView.RETRY_TIMEOUT);
				} catch (InterruptedException ie) {
				}

				// Each engine that reports itself up again is marked up through setEngineStatus,
				// which stops this monitor once none remain down.
				for (int i = 0; i < searchView.engineUp.length; ++i) {
					if (!searchView.engineUp[i] && isEngineAlive(i)) {
						searchView.setEngineStatus(i, true);
					}
				}
			}
		}

		/**
		 * Only clears the flag; the loop ends after its current sleep and pass.
		 */
		private void kill() {
			alive = false;
		}

		private boolean isEngineAlive(int engine) {
			AbstractSearchEngine se = (AbstractSearchEngine) searchView.engines
					.get(engine);
			return se.isUp();
		}
	}

	public IQueryResult search(IQuery query, Navigation nav)
			throws IOException, SearchEngineException {
		// Unlike getRequestParameters, passes the caller's own query object to nav.instrument
		// instead of a new Query.
		nav.instrument(query);
		return search(query);
	}

	public IQueryResult search(IQuery query) throws IOException,
			SearchEngineException {
		// A fixed server address bypasses the pool and its failover.
		if (searchEngine != null) {
			return searchEngine.search(query);
		}

		Exception last = null;
		int engine = getEngine();
		int attempts = 0, searchattempt = 0;
		// Tries each engine at most once, starting from the round-robin pick; with three engines
		// and a start of 1 the order is 1, 2, 0. A SearchEngineException is rethrown at once
		// without marking the engine down, while any other exception marks it down and moves on.
		while (attempts < engines.size()) {
			try {
				if (engineUp[engine]) {
					++searchattempt;
					AbstractSearchEngine se = (AbstractSearchEngine) engines
							.get(engine);
					return se.search(query);
				}
			} catch (SearchEngineException e) {
				throw e;
			} catch (Exception e) {
				setEngineStatus(engine, false);
				last = e;
			}
			++engine;
			attempts++;
			if (engine >= engines.size()) {
				engine = 0;
			}
		}

		// When every engine was already marked down, none was tried, so one last attempt goes to
		// the engine where the loop stopped, which after a full cycle is the start index again.
		if (searchattempt == 0) {
			try {
				AbstractSearchEngine se = (AbstractSearchEngine) engines
						.get(engine);
				return se.search(query);
			} catch (Exception e) {
				last = e;
			}
		}

		// last holds the most recent failure; it is wrapped in a SearchEngineException unless it
		// already is one.
		if (last instanceof SearchEngineException) {
			throw (SearchEngineException) last;
		} else {
			throw new SearchEngineException(last.getMessage(), last);
		}
	}

	public String getRequestParameters(IQuery query, Navigation nav)
			throws SearchEngineException {
		// Instruments a new Query built from the caller's query, so nav.instrument never receives
		// the caller's object.
		Query copy = new Query(query);
		nav.instrument(copy);
		return getRequestParameters(copy);
	}

	public String getRequestParameters(IQuery query)
			throws SearchEngineException {
		if (searchEngine != null) {
			return searchEngine.getRequestParams(query);
		}
		// Without a fixed address, the parameters are always built by the first engine in the
		// pool, whatever its up status.
		AbstractSearchEngine se = (AbstractSearchEngine) engines.get(0);
		return se.getRequestParams(query);
	}

	/**
	 * Capitalized alias that delegates to setServerAddress.
	 */
	public void SetServerAddress(String hostname, int port, boolean usePost)
			throws SearchEngineException {
		setServerAddress(hostname, port, usePost);
	}

	public void setServerAddress(String hostname, int port, boolean usePost)
			throws SearchEngineException {
		try {
			if (!hostname.startsWith("http://")) {
				hostname = "http://" + hostname;
			}
			searchEngine = new HttpSearchEngine(new URL(hostname + ":" + port),
					usePost, this, -1, this.factory);
		} catch (MalformedURLException e) {
			throw new SearchEngineException("Malformed URL.", e);
		}
	}

	public void ClearServerAddress() {
		clearServerAddress();
	}

	/**
	 * Sends search and getRequestParameters back to the engine pool.
	 */
	public void clearServerAddress() {
		searchEngine = null;
	}

}
