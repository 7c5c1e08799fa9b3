package com.mitanex.mitanex.model.managers
