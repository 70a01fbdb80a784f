package app.mediation

/** What the fill store keeps for one on-going request, under the request's id. */
interface ZoneRequest
